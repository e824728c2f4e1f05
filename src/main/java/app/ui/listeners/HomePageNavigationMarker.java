/*
 * Empty type with no members, taken as a parameter by home page directions constructors.
 */
package app.ui.listeners;

public class HomePageNavigationMarker {
}
