/*
 * Watches layout passes of the checkup screen to detect the soft keyboard opening or closing, and
 * tells the fragment only about changes. Each pass measures how much of the root view lies below
 * the visible window frame, sets the fragment's keyboardVisible flag, then calls
 * onKeyboardVisibilityChanged.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.lorratro.lorratro.CheckupFragment;
import com.lorratro.lorratro.R;

public final class CheckupKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CheckupFragment fragment;

    public CheckupKeyboardListener(CheckupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        CheckupFragment fragment = this.fragment;
        Rect rect = new Rect();
        // Without the scroll view there is nothing to measure, so the pass does nothing.
        if ((ScrollView) fragment.findCachedViewById(R.id.scrollView) != null) {
            ((ScrollView) fragment.findCachedViewById(R.id.scrollView)).getWindowVisibleDisplayFrame(rect);
            int height = ((ScrollView) fragment.findCachedViewById(R.id.scrollView)).getRootView().getHeight();
            // With a 2000 px root and a frame bottom at 1400, this gives 600, which exceeds the
            // 300 threshold, so the keyboard counts as shown.
            double keypadHeight = height - rect.bottom;
            // the keyboard counts as shown once it covers more than 15% of the root view
            double threshold = height * 0.15;
            // Returning early when the state is unchanged keeps repeated layout passes from
            // notifying the fragment again.
            boolean wasVisible = fragment.keyboardVisible;
            boolean visible;
            if (keypadHeight > threshold) {
                if (wasVisible) {
                    return;
                }
                visible = true;
            } else {
                if (!wasVisible) {
                    return;
                }
                visible = false;
            }
            fragment.keyboardVisible = visible;
            fragment.onKeyboardVisibilityChanged(visible);
        }
    }
}
