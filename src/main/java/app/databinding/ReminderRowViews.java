/*
 * Plain holder for a title and a subtitle inside a LinearLayout. A static inflate finds the
 * children by ID, without data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratro.lorratro.R;

public final class ReminderRowViews {
    public final LinearLayout container;

    public final TextView subtitleView;

    public final TextView titleView;

    public ReminderRowViews( LinearLayout paramLinearLayout,  TextView paramTextView1,  TextView paramTextView2) {
        this.container = paramLinearLayout;
        this.titleView = paramTextView1;
        this.subtitleView = paramTextView2;
    }

    public static ReminderRowViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so the parent would then be the
        // view cast to LinearLayout and searched for the two IDs.
        View view = inflater.inflate(R.layout.dialog_post_actions, parent, attachToParent);
        return new ReminderRowViews((LinearLayout) view, view.findViewById(R.id.titleView), view.findViewById(R.id.subtitleView));
    }

    /**
     * Returns the same LinearLayout the cast produced in inflate.
     */
    public LinearLayout getRoot() {
        return container;
    }
}
