package app.nav.scan;

// Only used as a parameter type of the directions constructor.
public class ScanParams {}
