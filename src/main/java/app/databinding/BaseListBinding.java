/*
 * Abstract binding that exposes one RecyclerView and a SelfieViewModel slot. setItems is left to a
 * subclass, and getItems returns mItems, which stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.community.selfie.SelfieViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
    protected SelfieViewModel mItems;
    public final RecyclerView recyclerView;
    public BaseListBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }

    public abstract void setItems(SelfieViewModel selfieViewModel);

    public SelfieViewModel getItems() {
        return mItems;
    }
}
