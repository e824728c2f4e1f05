package app.ui.listeners;

/**
 * Holds nothing. The membership-choosing action's constructor takes it only to select that overload.
 */
public class ProductArgsMarker {
}
