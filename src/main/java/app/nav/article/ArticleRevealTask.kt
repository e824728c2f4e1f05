/*
 * Runnable that ends the article loading state by hiding the loader layout and showing the web
 * view and title on the sheet's view.
 */
package app.nav.article

import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.bottomsheet.ArticleBottomSheet

class ArticleRevealTask(val sheet: ArticleBottomSheet) : Runnable {
    override fun run() {
        // Throws if run when the sheet has no view.
        sheet.view!!.findViewById<RelativeLayout>(R.id.articleLoader).visibility = View.GONE
        sheet.view!!.findViewById<WebView>(R.id.article).visibility = View.VISIBLE
        sheet.view!!.findViewById<TextView>(R.id.articleTitle).visibility = View.VISIBLE
    }
}
