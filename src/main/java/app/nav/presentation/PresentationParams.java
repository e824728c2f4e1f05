package app.nav.presentation;

// Only used as a parameter type of the directions constructor.
public class PresentationParams {}
