package app.nav.tracker;

// Only used as a parameter type of the directions constructor.
public class TrackerParams {}
