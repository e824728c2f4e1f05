/*
 * Wraps Glide so a URL, drawable, resource or file loads into an ImageView in one call. Each
 * method starts a new request bound to the given context, which ties the load to that context's
 * lifecycle.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class ImageLoader {

    companion object {
        /**
         * Shared holder that LoadingDialog's init fills when it is still null.
         */
        var instance: ImageLoader? = null
    }

    fun loadUrl(context: Context, url: String, imageView: ImageView) {
        val request = Glide.with(context).load(url)
        request.into(imageView)
    }

    fun loadUrlWithPlaceholder(context: Context, url: String,
                               imageView: ImageView, placeholderId: Int) {
        val request = Glide.with(context).load(url)
        // The placeholder resource shows until the URL finishes loading.
        request.placeholder(placeholderId)
                .into(imageView)
    }

    fun loadDrawable(context: Context, drawable: Drawable, imageView: ImageView) {
        Glide.with(context)
                .load(drawable)
                .into(imageView)
    }

    fun loadResource(context: Context, resourceId: Int, imageView: ImageView) {
        Glide.with(context)
                .load(resourceId)
                .into(imageView)
    }

    fun loadFile(context: Context, file: File, compressed: Boolean, imageView: ImageView) {
        val request = Glide.with(context).load(file)
        // Every form of the file is cached on disk. When compressed is true, the memory cache is
        // skipped, so each load is served from the disk cache or the file.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(compressed)
                .into(imageView)
    }
}
