/*
 * Adapts an RxJava Consumer so that each emitted item is cast to LorraTroProductTable and passed
 * to the held HomePageFragment's showProduct method.
 */
package app.ui.listeners;

import com.lorratro.lorratro.model.db.table.LorraTroProductTable;
import io.reactivex.functions.Consumer;
import com.lorratro.lorratro.view.ui.HomePageFragment;

public final class HomePageProductConsumer implements Consumer<Object> {
    public final HomePageFragment homePageFragment;

    public HomePageProductConsumer(HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    @Override
    public final void accept(Object o) {
        // An item of any other type throws ClassCastException here, before showProduct runs.
        LorraTroProductTable product = (LorraTroProductTable) o;
        this.homePageFragment.showProduct(product);
    }
}
