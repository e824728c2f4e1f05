/*
 * Abstract data-binding base for a product detail layout: the constructor receives each looked-up
 * child view, passes the root, binding component and field count to ViewDataBinding, and exposes
 * the root constraint layout as a field.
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

public abstract class ProductDetailBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow the layout's view order, and subclasses supply them from their bound view
     * array; localFieldCount is the number of observable fields the binding watches.
     */
    public ProductDetailBinding2(Object bindingComponent, View root, int localFieldCount
            , CardView checkoutButton
            , TextView checkoutButtonText
            , RelativeLayout closeProductDetail
            , ViewPager imageSlider
            , KonfettiView konfettiView
            , CardView noButton
            , RelativeLayout noButtonPanel
            , TextView noButtonText
            , ConstraintLayout rootLayout
            , TextView productShortDescription
            , TextView productTitle
            , Toolbar toolbar) {

        // The superclass must be initialised first because it owns the root view and the rebind
        // machinery.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
