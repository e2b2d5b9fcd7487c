package initialization

/**
 * What the core script calls on the native side while it initializes (as `HYPRInitListener`).
 */
interface InitializationListener
