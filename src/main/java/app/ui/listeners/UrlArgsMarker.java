/*
 * Declares an empty class, used only as a parameter type that selects the url constructor
 * overload.
 */
package app.ui.listeners;

public class UrlArgsMarker {
}
