package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.util.Size
import android.webkit.URLUtil

object ImageCache {

    private val maxMemoryKb = (Runtime.getRuntime().maxMemory()/1024).toInt()
    /**
     * Sizes are in KB and set to one eighth of the heap. A 256 MB heap gives 262,144 KB, so the
     * cache gets 32,768 KB.
     */
    private val cacheSizeKb = maxMemoryKb/8

    private val bitmapCache = object : LruCache<String, Bitmap>(cacheSizeKb) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // This must use the same unit as the cache size, so bytes are converted to KB.
            return bitmap.byteCount/1024
        }
    }

    fun preloadImage(context: Context, imageUrl: String, size: Size) {
        // Invalid URLs are skipped without any error.
        if(!URLUtil.isValidUrl(imageUrl)) return

        val request = b.f.a.b_2.e(context).e()
        request.N2 = imageUrl
        request.Q2 = true
        val scaled = request.t(b.f.a.j.k.c.l.a, b.f.a.j.k.c.q())
        scaled.G2 = true
        scaled.y(object : b.f.a.n.i.c<Bitmap>() {
                    override fun d(resource: Bitmap, transition: b.f.a.n.j.d<in Bitmap>?) {
                        bitmapCache.put(imageUrl, resource)
                    }
                    override fun l(placeholder: Drawable?) {
                    }
                }, null, scaled, b.f.a.p.e_2.a)
    }
}
