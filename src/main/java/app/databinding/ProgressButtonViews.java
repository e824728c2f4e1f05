package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain holder for a progress button's views; references are final and taken as given, with no
 * null checks.
 */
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
}
