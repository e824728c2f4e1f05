/*
 * Holds the additional-concerns views that callers use and inflates the layout into the concrete
 * binding. The constructor receives every mapped view but keeps only the fungal acne, rosacea and
 * seborrhea icons and texts, the next text and the progress bar. The guidelines, the
 * future-concern icon and text, and both heading texts are dropped after the super call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;

public abstract class AdditionalConcernsBindingBase extends ViewDataBinding
{
    public static final int ZERO;
    public final ImageView fungalAcneIcon;
    public final ImageView rosaceaIcon;
    public final ImageView seborrheaIcon;
    public final TextView nextText;
    public final ProgressBar progressBar;
    public final TextView fungalAcneText;
    public final TextView rosaceaText;
    public final TextView seborrheaText;

    static {
        ZERO = 0;
    }

    public AdditionalConcernsBindingBase(final Object bindingComponent, final View root, final int n, final TextView allThatApply, final Guideline guideline, final Guideline guideline2, final Guideline guideline3, final ImageView fungalAcneIcon, final ImageView imageView, final ImageView rosaceaIcon, final ImageView seborrheaIcon, final TextView nextText, final ProgressBar progressBar, final TextView fungalAcneText, final TextView futureConcernsText, final TextView rosaceaText, final TextView seborrheaText, final TextView anyConcernsText) {
        super(bindingComponent, root, n);
        this.fungalAcneIcon = fungalAcneIcon;
        this.rosaceaIcon = rosaceaIcon;
        this.seborrheaIcon = seborrheaIcon;
        this.nextText = nextText;
        this.progressBar = progressBar;
        this.fungalAcneText = fungalAcneText;
        this.rosaceaText = rosaceaText;
        this.seborrheaText = seborrheaText;
    }

    public static AdditionalConcernsBindingBase inflate(LayoutInflater inflater) {
        // Inflates fragment_special_concern with a null parent and a null binding component. With
        // no parent, the root is returned unattached and its XML layout parameters are not
        // resolved against any container.
        return new AdditionalConcernsBinding(null, inflater.inflate(R.layout.fragment_special_concern, null, false));
    }
}
