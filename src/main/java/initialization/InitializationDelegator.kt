package initialization

/**
 * The side that started an initialization and is handed its results.
 */
interface InitializationDelegator
