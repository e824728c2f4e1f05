package com.lorratro.lorratro.model.api

import android.os.Handler
import android.os.Looper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's REST client. The server address is the api_base_url setting
 * (res/values/strings_api.xml), read when the instance is first used.
 */
object BaseApiClient {

    @get:JvmName("retrofitInstanceValue")
    val retrofitInstance: Retrofit? by lazy {
        Retrofit.Builder()
            .baseUrl(AppApplication.getAppContext().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks (enqueue) on the main thread, as Retrofit gives them on Android
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    fun getRetrofitInstance(): Retrofit? = retrofitInstance
}
