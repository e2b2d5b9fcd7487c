package cache

/**
 * Extra parameters the host sets for the ad requests.
 */
interface RequestParameterManager {
    fun setParameter(key: String, value: String?)
}
