/*
 * Turns a view click into a callback that also receives a fixed position, so one callback can
 * serve many views, each with its own listener.
 */
package app.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public final int position;
    public final ItemClickCallback callback;

    @Override
    public final void onClick(View view) {
        // The position passed is the one captured at construction; it is not read back from the
        // view.
        callback.onItemClick(position, view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }
}
