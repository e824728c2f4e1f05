package e.a.a.a;

import android.view.View;

import androidx.compose.runtime.Recomposer;

/**
 * One-shot listener: on the first detach it removes itself, then cancels the recomposer d.
 * Attaching does nothing.
 */
public final class c1 implements View.OnAttachStateChangeListener {
    public final View c;
    public final Recomposer d;

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Removed before the call so a later detach cannot repeat it.
        c.removeOnAttachStateChangeListener(this);
        d.cancel();
    }

    public c1(View view, Recomposer recomposer) {
        c = view;
        d = recomposer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {}
}
