/*
 * Abstract binding for the fragment_yes_no layout that keeps a progress bar and two text views.
 * Its static inflate builds the concrete YesNoFragmentBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;

public abstract class BaseYesNoBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final TextView titleView;

    public final TextView countView;
    /**
     * The first TextView and both guidelines are dropped. textView2 becomes titleView and
     * textView3 becomes countView.
     */
    public BaseYesNoBinding(Object obj, View view, int i,  TextView textView,  Guideline guideline,  Guideline guideline2,  TextView textView2,  ProgressBar progressBar,  TextView textView3) {
        super(obj, view, i);
        this.titleView = textView2;
        this.progressBar = progressBar;
        this.countView = textView3;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     * A null DataBindingComponent is passed on.
     */
    public static BaseYesNoBinding inflate(LayoutInflater inflater) {
        return new YesNoFragmentBinding(null, inflater.inflate(R.layout.fragment_yes_no, null, false));
    }
}
