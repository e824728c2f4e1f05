/*
 * Empty type with no members and no references in this code.
 */
package app.ui.listeners;

public class ReservedNavigationMarker {
}
