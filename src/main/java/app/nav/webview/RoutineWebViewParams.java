package app.nav.webview;

// Only used as a parameter type of the directions constructor.
public class RoutineWebViewParams {}
