package app.core

import android.content.Context
import android.widget.ImageView
import java.io.File

class ImageLoader {

    companion object {
        /**
         * This is a shared instance. LoadingDialog creates it on first use if it is still null.
         */
        var instance: ImageLoader? = null
    }

    /**
     * Each loader binds its result directly into the given ImageView.
     */
    fun loadUrl(context: Context, url: String, imageView: ImageView) {
        val request = b.f.a.b_2.e(context).h()
        request.N2 = url
        request.Q2 = true
        request.z(imageView)
    }

    fun loadUrlWithPlaceholder(context: Context, url: String,
                               imageView: ImageView, placeholderId: Int) {
        val request = b.f.a.b_2.e(context).h()
        request.N2 = url
        request.Q2 = true
        request.m(placeholderId)
                .z(imageView)
    }

    fun loadResource(context: Context, resourceId: Int, imageView: ImageView) {
        b.f.a.b_2.e(context)
                .o(resourceId)
                .z(imageView)
    }

    /**
     * The compressed flag is passed to the request unchanged.
     */
    fun loadFile(context: Context, file: File, compressed: Boolean, imageView: ImageView) {
        val request = b.f.a.b_2.e(context).h()
        request.N2 = file
        request.Q2 = true
        request.d(b.f.a.j.i.i.a)
                .r(compressed)
                .z(imageView)
    }
}
