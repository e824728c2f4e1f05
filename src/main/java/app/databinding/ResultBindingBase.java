package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.viewmodel.FaceScanViewModel;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Base for the face scan result screen. It holds the FaceScanViewModel that subclasses receive
 * through setViewModel.
 */
public abstract class ResultBindingBase extends ViewDataBinding
{
    public static final int ZERO;
    public FaceScanViewModel viewModel;
    public final TextView headerText;
    public final KonfettiView konfettiView;
    public final Button firstButton;
    public final ImageView logoImage;
    public final Button secondButton;

    static {
        ZERO = 0;
    }

    /**
     * Only the header, confetti, both buttons and the logo are stored. The first text view, the
     * first image and the toolbar passed in are dropped.
     */
    public ResultBindingBase(final Object o, final View root, final int n, final TextView textView, final ImageView imageView, final TextView headerText, final KonfettiView konfettiView, final Button firstButton, final ImageView logoImage, final Button secondButton, final MaterialToolbar materialToolbar) {
        super(o, root, n);
        this.headerText = headerText;
        this.konfettiView = konfettiView;
        this.firstButton = firstButton;
        this.logoImage = logoImage;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(final FaceScanViewModel p0);
}
