/*
 * Preloads images through Glide as bitmaps and keeps them in memory in an LRU cache keyed by URL.
 * The cache is sized to one eighth of the heap limit.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.util.Size
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageCache {

    val instance: ImageCache
        get() = this

    private val maxMemoryKb = (Runtime.getRuntime().maxMemory()/1024).toInt()
    /**
     * With a 256 MB heap limit, maxMemoryKb is 262144 and the cache holds 32768 KB.
     */
    private val cacheSizeKb = maxMemoryKb/8

    val bitmapCache = object : LruCache<String, Bitmap>(cacheSizeKb) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Counted in KB to match the capacity unit; a bitmap under 1 KB counts as 0.
            return bitmap.byteCount/1024
        }
    }

    fun preloadImage(context: Context, imageUrl: String, size: Size) {
        // Strings URLUtil rejects are dropped without logging, leaving nothing cached.
        if(!URLUtil.isValidUrl(imageUrl)) return

        val request = Glide.with(context).asBitmap()
            .load(imageUrl)

        val scaled = request.fitCenter()

        scaled.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Runs when Glide delivers, after preloadImage has returned; a later
                        // bitmap for the same URL replaces the earlier one.
                        bitmapCache.put(imageUrl, resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }
}
