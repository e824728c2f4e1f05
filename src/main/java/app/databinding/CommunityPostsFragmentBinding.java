/*
 * Concrete binding for a posts screen. sViewsWithIds gives the list, button and progress bar slots
 * 1 to 3, and mapBindings fills a four-slot array with the root at slot 0. The constructor passes
 * the cast slots to BasePostsFragmentBinding. mDirtyFlags, changed only under the object's lock,
 * tracks a pending rebind, and executeBindings only resets it because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.lorratro.lorratro.R;
import com.lorratro.lorratro.view.ui.customviews.LorratroProgressBar;

public class CommunityPostsFragmentBinding extends BasePostsFragmentBinding {


    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postsRecyclerView, 1);
        sViewsWithIds.put(R.id.postButton, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }


    public CommunityPostsFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // Four slots: the root plus the three IDs in the table.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings((DataBindingComponent) paramDataBindingComponent, paramView, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor
    private CommunityPostsFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
        // The root in slot 0 becomes swipeRefreshLayout, so the inflated root must be a
        // SwipeRefreshLayout or the cast throws ClassCastException.
        super(paramDataBindingComponent, paramView, 0, (MaterialButton) bindings[2], (RecyclerView) bindings[1], (LorratroProgressBar) bindings[3], (SwipeRefreshLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clearing the root's tag and tagging the view under R.id.dataBinding lets this binding be
        // found from its root view.
        this.swipeRefreshLayout.setTag((Object) null);
        paramView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag starts at 1 so the first scheduled rebind runs and then marks the binding
        // clean.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Resetting the flag to 0 is what makes hasPendingBindings report false afterwards.
        synchronized (this) {
            long l = 0L;
            this.mDirtyFlags=l;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is ever set.
        return false;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent rather than the new
     * root, and that returned view is what gets mapped and cast. Passing false hands over the
     * layout's own root.
     */
    public static CommunityPostsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommunityPostsFragmentBinding(null, inflater.inflate(R.layout.community_posts_fragment, parent, attachToParent));
    }

    /**
     * Marks everything dirty again and schedules a rebind, which only clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags=1L;
        }
        requestRebind();
    }
}
