package app.ui;

/**
 * An empty class with no fields, methods or constructor logic.
 */
public class PlaceholderBase {}
