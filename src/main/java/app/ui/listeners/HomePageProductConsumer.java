package app.ui.listeners;

import com.lorratro.lorratro.model.db.table.LorraTroProductTable;
import com.lorratro.lorratro.view.ui.HomePageFragment;

public final class HomePageProductConsumer implements b0.c.n.c {
    public final HomePageFragment homePageFragment;

    public HomePageProductConsumer(HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    @Override
    public final void a(Object o) {
        // Any non-product value throws ClassCastException. Null passes through to showProduct
        // unchanged.
        LorraTroProductTable product = (LorraTroProductTable) o;
        this.homePageFragment.showProduct(product);
    }
}
