/*
 * Empty type with no members; a directions constructor takes it as a parameter.
 */
package app.ui.listeners;

public class DailyRoutineNavigationMarker {
}
