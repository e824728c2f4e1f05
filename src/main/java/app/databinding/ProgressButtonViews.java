/*
 * Plain holder for a container, label, progress bar and button. bind builds it from an already
 * inflated view by ID lookups, without data binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorratro.lorratro.R;

public final class ProgressButtonViews {
    public final Button button;

    public final LinearLayout container;

    public final TextView label;

    public final ProgressBar progressBar;

    public ProgressButtonViews( LinearLayout paramLinearLayout,  TextView paramTextView,  ProgressBar paramProgressBar,  Button paramButton) {
        this.container = paramLinearLayout;
        this.label = paramTextView;
        this.progressBar = paramProgressBar;
        this.button = paramButton;
    }

    public static ProgressButtonViews bind(View view) {
        // The view itself must be a LinearLayout or the cast throws. The three children are found
        // by ID; findViewById returns null for a missing one, and the constructor stores that null
        // as is.
        return new ProgressButtonViews((LinearLayout) view, view.findViewById(R.id.label), view.findViewById(R.id.progressBar), view.findViewById(R.id.button));
    }
}
