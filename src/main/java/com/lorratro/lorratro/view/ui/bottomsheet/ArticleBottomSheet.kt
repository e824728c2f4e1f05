/*
 * Shows an article in a bottom sheet: the title and HTML content come from navigation arguments,
 * and a loader animation plays while the content loads. onViewCreated posts ArticleRevealTask,
 * built with this sheet, to run one second later on a Handler. onDestroyView removes that task.
 * The close icon stops the WebView and pops the answerBottomSheet destination through the
 * home_fragment_nav_host controller.
 */
package com.lorratro.lorratro.view.ui.bottomsheet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.listeners.loadStyledHtml
import app.listeners.popBackStackIfAt
import app.core.ImageLoader
import app.nav.article.ArticleBottomSheetArgs
import app.nav.article.ArticleRevealTask
import app.nav.article.BaseBottomSheet
import com.lorratro.lorratro.R

class ArticleBottomSheet : BaseBottomSheet(), View.OnClickListener {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Evaluated once per sheet instance at construction time; it creates the shared ImageLoader if
     * none exists yet and otherwise reuses it.
     */
    private val imageLoader: ImageLoader? = run {
        if (ImageLoader.instance == null) {
            ImageLoader.instance = ImageLoader()
        }
        ImageLoader.instance
    }

    private val args : ArticleBottomSheetArgs by navArgs()

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the posted task runs on that thread.
     */
    private var handler: Handler = Handler()

    /**
     * One task object per sheet, so removeCallbacks in onDestroyView matches exactly the runnable
     * posted here.
     */
    private var loaderRunnable: Runnable = ArticleRevealTask(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        imageLoader?.loadResource(requireContext(), R.drawable.loader, requireView().findViewById<ImageView>(R.id.loaderImage))
        requireView().findViewById<TextView>(R.id.articleTitle).text = args.articleTitle
        requireView().findViewById<WebView>(R.id.article).loadStyledHtml(args.content)
        // The delay is 1000 ms after view creation.
        handler.postDelayed(loaderRunnable, 1000)


    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels a pending reveal so it never runs without the sheet's view. Only onViewCreated
        // posts it, so a pause within its first second does not cancel it.
        handler.removeCallbacks(loaderRunnable)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> {
                // Halts any WebView load still in progress before the sheet is popped.
                requireView().findViewById<WebView>(R.id.article).stopLoading()
                activity?.let {
                    Navigation.findNavController(it, R.id.home_fragment_nav_host).popBackStackIfAt(R.id.answerBottomSheet)
                }
            }
        }
    }

}
