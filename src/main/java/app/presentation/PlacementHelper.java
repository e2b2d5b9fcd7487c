package app.presentation;

/**
 * Marks the factory of the presentation's view models and web views.
 */
public interface PlacementHelper {
}
