/*
 * Shows one picture full screen in a zoomable PhotoView, using the url navigation argument as its
 * source. A valid URL is loaded through the shared ImageLoader with a placeholder drawable.
 * Anything else is treated as a local file path and loaded with Glide only if its canonical path
 * can be resolved.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import app.ui.listeners.FullScreenPictureActivityArgs
import app.core.ImageLoader
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.lorratro.lorratro.R
import java.io.File
import java.io.IOException

class FullScreenPictureActivity : AppCompatActivity() {

    private val args: FullScreenPictureActivityArgs by navArgs()

    private val imageLoader: ImageLoader?

    init {
        // Creates the shared ImageLoader only when none exists yet, so later activities reuse the
        // same instance.
        if(null == ImageLoader.instance) {
            ImageLoader.instance = ImageLoader()
        }
        imageLoader = ImageLoader.instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView; requesting them afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_full_screen_picture)

        if (URLUtil.isValidUrl(args.url)) {
            imageLoader
                ?.loadUrlWithPlaceholder(this, args.url, findViewById<PhotoView>(R.id.picture), R.drawable.picture_placeholder)
        }else {
            val imgFile = File(args.url)
            // Only load local files whose path can be resolved
            val hasCanonicalPath = try {
                // This value is read only for its side effect. If resolving the path throws
                // IOException, nothing is loaded and the PhotoView stays empty.
                imgFile.canonicalPath
                true
            } catch (e: IOException) {
                false
            }
            if (hasCanonicalPath) {
                Glide.with(this)
                    .load(File(args.url))
                    .into(findViewById<PhotoView>(R.id.picture))
            }
        }
    }
}
