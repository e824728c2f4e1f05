/*
 * Abstract binding base for the result layout. It keeps the views that ResultBinding and callers
 * use, and exposes the public FaceScanViewModel field that ResultBinding reads when binding and on
 * click. It also inflates fragment_selfie_light_promo into a ResultBinding. setViewModel stays
 * abstract, and ResultBinding's version stores the model, marks it dirty and requests a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorratro.lorratro.R;

import app.viewmodel.FaceScanViewModel;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ResultBindingBase extends ViewDataBinding
{
    public static final int ZERO;
    /**
     * Null until setViewModel runs, and ResultBinding checks it before each click action and
     * LiveData read.
     */
    public FaceScanViewModel viewModel;
    public final ImageView promoImage;
    public final TextView headerText;
    public final KonfettiView konfettiView;
    public final Button firstButton;
    public final ImageView logoImage;
    public final Button secondButton;

    static {
        ZERO = 0;
    }

    /**
     * The promo image, header, confetti, both buttons and the logo are stored. The first text view
     * and the toolbar passed in are dropped.
     */
    public ResultBindingBase(final Object o, final View root, final int n, final TextView textView, final ImageView imageView, final TextView headerText, final KonfettiView konfettiView, final Button firstButton, final ImageView logoImage, final Button secondButton, final MaterialToolbar materialToolbar) {
        super(o, root, n);
        this.promoImage = imageView;
        this.headerText = headerText;
        this.konfettiView = konfettiView;
        this.firstButton = firstButton;
        this.logoImage = logoImage;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(final FaceScanViewModel p0);

    public static ResultBindingBase inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates under container, attaching only when attachToRoot is true, and builds the
        // binding with no binding component.
        return new ResultBinding(null, inflater.inflate(R.layout.fragment_selfie_light_promo, container, attachToRoot));
    }
}
