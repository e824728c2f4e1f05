/*
 * Abstract binding base whose constructor receives a product layout's cards, texts, image pager,
 * KonfettiView and toolbar. It stores only the ConstraintLayout passed as rootLayout and discards
 * everything else after the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ProductDetailBindingBase extends ViewDataBinding
{
    /**
     * Assigned once in the constructor, and the only view this base exposes.
     */
    public final ConstraintLayout rootLayout;

    public ProductDetailBindingBase(final Object bindingComponent, final View root, final int n, final CardView cardView, final TextView textView, final RelativeLayout relativeLayout, final ViewPager imageSlider, final KonfettiView konfettiView, final CardView cardView2, final RelativeLayout relativeLayout2, final TextView textView2, final ConstraintLayout rootLayout, final TextView textView3, final TextView textView4, final Toolbar toolbar) {
        super(bindingComponent, root, n);
        this.rootLayout = rootLayout;
    }
}
