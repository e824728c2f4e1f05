package app.viewmodel;

import com.lorratro.lorratro.common.stripe.CustomerSessionCreatedEvent;
import com.lorratro.lorratro.viewmodel.StripeViewModel;

public final class CustomerSessionCreatedConsumer implements b0.c.n.c {
    public final StripeViewModel viewModel;

    @Override
    public final void a(Object o) {
        CustomerSessionCreatedEvent event = (CustomerSessionCreatedEvent) o;
        viewModel.loadingLiveData.postValue(event.isCreated());
    }

    public CustomerSessionCreatedConsumer(StripeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
