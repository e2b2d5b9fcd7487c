package app.cylalix

/**
 * An offer's open measurement, as the offer's jobs hold it.
 */
interface ObstructionHandle
