package app.ui.listeners;

/**
 * Empty type that only picks the ActionCheckoutFragmentToSellupFragment constructor overload.
 */
public class CheckoutNavigationMarker {
}
