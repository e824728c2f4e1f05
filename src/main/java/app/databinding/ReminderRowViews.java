package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ReminderRowViews {
    public final LinearLayout container;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The first TextView becomes titleView and the second subtitleView.
     */
    public ReminderRowViews( LinearLayout paramLinearLayout,  TextView paramTextView1,  TextView paramTextView2) {
        this.container = paramLinearLayout;
        this.titleView = paramTextView1;
        this.subtitleView = paramTextView2;
    }
}
