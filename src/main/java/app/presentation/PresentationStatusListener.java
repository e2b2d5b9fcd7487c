package app.presentation;

/**
 * Hears the presentation status of a presentation container.
 */
public interface PresentationStatusListener {
}
