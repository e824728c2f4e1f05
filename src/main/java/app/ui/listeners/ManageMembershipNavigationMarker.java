/*
 * Empty type with no members, taken as a parameter by the membership directions constructor.
 */
package app.ui.listeners;

public class ManageMembershipNavigationMarker {
}
