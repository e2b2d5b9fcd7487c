package params

import mraid.data.JsonSource

/**
 * The parameters every request to the ad service carries (the platform's data).
 */
interface QueryParams : JsonSource
