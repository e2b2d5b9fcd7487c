package ads

/**
 * The native parts an offer's screen shows (part of the full-screen offers).
 */
interface UiComponents
