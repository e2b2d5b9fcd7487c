package module

/**
 * One offer's screen as the full-screen offers drive it.
 */
interface AdModule
