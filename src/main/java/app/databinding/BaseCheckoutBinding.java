/*
 * Abstract holder for the checkout layout's views. A subclass maps the inflated views into an
 * array and passes them to the constructor. The constructor keeps ten of them in public final
 * fields for callers to read, and no variables or binding logic live here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckoutBinding extends ViewDataBinding {
    public final CardView cardView;

    public final RelativeLayout layoutContainer;

    public final LinearLayout container;

    public final TextView footerText;

    public final TextView priceText;

    public final TextView shippingText;

    public final ConstraintLayout root;

    public final TextView totalText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * There are thirteen view arguments. paramView2, paramImageView and paramTextView6 are
     * accepted but not stored. The numbered TextViews map in order to titleText, subtitleText,
     * priceText, shippingText, totalText and footerText, and number six is skipped.
     */
    public BaseCheckoutBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout,  LinearLayout paramLinearLayout,  TextView paramTextView1,  TextView paramTextView2,  View paramView2,  CardView paramCardView,  TextView paramTextView3,  TextView paramTextView4,  TextView paramTextView5,  ImageView paramImageView,  TextView paramTextView6,  RelativeLayout paramRelativeLayout,  TextView paramTextView7) {
        super(paramObject, paramView, paramInt);
        this.root = paramConstraintLayout;
        this.container = paramLinearLayout;
        this.titleText = paramTextView1;
        this.subtitleText = paramTextView2;
        this.cardView = paramCardView;
        this.priceText = paramTextView3;
        this.shippingText = paramTextView4;
        this.totalText = paramTextView5;
        this.layoutContainer = paramRelativeLayout;
        this.footerText = paramTextView7;
    }
}
