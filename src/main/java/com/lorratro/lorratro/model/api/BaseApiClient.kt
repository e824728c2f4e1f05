package com.lorratro.lorratro.model.api

import android.os.Handler
import android.os.Looper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's REST client. The server address is the api_base_url setting
 * (res/values/strings_api.xml), read when the instance is first used; the long-requests host that
 * the selfie upload names is the long_requests_url setting.
 */
object BaseApiClient {

    @get:JvmName("retrofitInstanceValue")
    val retrofitInstance: Retrofit? by lazy {
        val longRequests = AppApplication.getAppContext().getString(R.string.long_requests_url).toHttpUrl()
        Retrofit.Builder()
            .baseUrl(AppApplication.getAppContext().getString(R.string.api_base_url))
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                chain.proceed(if (url.host != "long-requests.example") chain.request() else chain.request().newBuilder()
                    .url(url.newBuilder().scheme(longRequests.scheme).host(longRequests.host).port(longRequests.port).build()).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks (enqueue) on the main thread, as Retrofit gives them on Android
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    fun getRetrofitInstance(): Retrofit? = retrofitInstance
}
