package app.core

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.lorratro.lorratro.R
import timber.log.Timber

class LoadingDialog {

    var dialog: AlertDialog? = null
    private val imageLoader: ImageLoader?
    private var dismissHandler: Handler? = null

    companion object {
        @get:JvmName("instanceValue") @set:JvmName("instanceValue")
        var instance: LoadingDialog? = null

        fun getInstance(): LoadingDialog? {
            if (instance == null) instance = LoadingDialog()
            return instance
        }

        fun getInstanceOrCreate(): LoadingDialog? = getInstance()

        fun setInstance(dialog: LoadingDialog?) {
            instance = dialog
        }
    }

    fun show(context: Context) = show2(context)

    fun dismiss() = dismiss2()

    fun hide() = dismiss2()

    fun showLoadingDialog(context: Context) = show2(context)

    fun dismissLoading() = dismiss2()

    init {
        if(ImageLoader.instance == null) ImageLoader.instance = ImageLoader()
        imageLoader = ImageLoader.instance
    }

    fun show2(context: Context) {
        // Only one loader is shown at a time. Repeat calls keep the current one and cancel any
        // pending dismissal.
        if (dialog != null) {
            dismissHandler?.removeCallbacksAndMessages(null)
            Timber.d("===> Loader is already showing.")
            return
        }
        Timber.d("===> loader show()")
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loader, null, false)
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        builder.setView(dialogView).setCancelable(false)

        // set loader image
        imageLoader?.apply {
            val loaderImageView = dialogView.findViewById<ImageView>(R.id.loaderImage)
            loadResource(context, R.drawable.loader, loaderImageView)
        }

        // Storing the shown dialog is what blocks further show2 calls.
        dialog = builder.show()
    }

    fun dismiss2()  {
        Timber.d("===> loader dismiss()")
        // Dismissal runs 200 ms later on the current thread's looper. Until then dialog stays set,
        // so a show2 call in that window cancels it and keeps the loader.
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = Handler().apply { postDelayed(LoaderDismissTask(this@LoadingDialog), 200) }
    }
}
