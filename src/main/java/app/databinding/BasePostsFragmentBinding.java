/*
 * Abstract holder for a screen's post button, list, progress bar and swipe-refresh container. A
 * subclass passes the mapped views to the constructor, which stores each in a public final field
 * for the screen's code to wire up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.lorratro.lorratro.view.ui.customviews.LorratroProgressBar;

public abstract class BasePostsFragmentBinding extends ViewDataBinding {
    public final MaterialButton postButton;

    public final RecyclerView postsRecyclerView;

    public final LorratroProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments are stored exactly as given, so a null view passed here stays null in its field.
     * The argument order must match the casts the subclass applies to its mapped array.
     */
    public BasePostsFragmentBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, RecyclerView paramRecyclerView, LorratroProgressBar paramLorratroProgressBar, SwipeRefreshLayout paramSwipeRefreshLayout) {
        super(paramObject, paramView, paramInt);
        this.postButton = paramMaterialButton;
        this.postsRecyclerView = paramRecyclerView;
        this.progressBar = paramLorratroProgressBar;
        this.swipeRefreshLayout = paramSwipeRefreshLayout;
    }
}
