/*
 * RxJava consumer that forwards each session-created event's flag to the view model's loading
 * LiveData. postValue lets events arrive on any thread.
 */
package app.viewmodel;

import com.lorratro.lorratro.common.stripe.CustomerSessionCreatedEvent;
import com.lorratro.lorratro.viewmodel.StripeViewModel;

public final class CustomerSessionCreatedConsumer implements io.reactivex.functions.Consumer<Object> {
    public final StripeViewModel viewModel;

    @Override
    public final void accept(Object o) {
        // Any other event type throws ClassCastException.
        CustomerSessionCreatedEvent event = (CustomerSessionCreatedEvent) o;
        viewModel.getLoadingLiveData().postValue(event.isCreated());
    }

    public CustomerSessionCreatedConsumer(StripeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
