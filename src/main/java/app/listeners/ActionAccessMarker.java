/*
 * Declares an empty marker class with no fields or methods.
 */
package app.listeners;

public class ActionAccessMarker {
}
