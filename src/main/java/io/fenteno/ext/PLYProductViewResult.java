package io.fenteno.ext;

/**
 * How the paywall screen was left.
 */
public enum PLYProductViewResult {
    PURCHASED,
    CANCELLED,
    RESTORED
}
