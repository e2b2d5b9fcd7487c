/*
 * A JsonSource that also reports whether power-save mode is on.
 */
package powersave

interface PowerSaveModeListener : mraid.data.JsonSource {
    val isPowerSaveMode: Boolean
}
