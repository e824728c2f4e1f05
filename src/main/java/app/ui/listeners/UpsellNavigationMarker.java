/*
 * Empty type with no members, taken as a parameter by upsell directions constructors.
 */
package app.ui.listeners;

public class UpsellNavigationMarker {
}
