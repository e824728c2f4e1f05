/*
 * Abstract holder for a product detail layout that keeps only two of its views: the nested
 * checkout binding and the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class BaseProductDetailBinding extends ViewDataBinding {
    public final BaseCheckoutBinding includedCheckout;

    public final ConstraintLayout rootLayout;

    /**
     * Only paramBaseCheckoutBinding and paramConstraintLayout1 are stored out of the fourteen view
     * arguments. The cards, text views, pager, confetti view, toolbar and web view are accepted
     * but dropped, so callers reach checkout views through includedCheckout.
     */
    public BaseProductDetailBinding(Object paramObject, View paramView, int paramInt, CardView paramCardView,  RelativeLayout paramRelativeLayout1,  TextView paramTextView1,  RelativeLayout paramRelativeLayout2,  RelativeLayout paramRelativeLayout3,  ViewPager paramViewPager,  KonfettiView paramKonfettiView,  BaseCheckoutBinding paramBaseCheckoutBinding,  ConstraintLayout paramConstraintLayout1,  TextView paramTextView2,  TextView paramTextView3,  TextView paramTextView4,  Toolbar paramToolbar, WebView paramWebView) {
        super(paramObject, paramView, paramInt);
        this.includedCheckout = paramBaseCheckoutBinding;
        this.rootLayout = paramConstraintLayout1;
    }
}
