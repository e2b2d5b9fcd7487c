/*
 * Defines the closed set of browser events, each carrying an id passed to the ParsingEvent base,
 * so a when expression over BrowserEvent can cover every case without an else branch.
 */
package app.browser.events

import bus.ParsingEvent

/**
 * The base takes id as a plain constructor parameter, not a property, so each subclass declares
 * its own id property and forwards it here.
 */
sealed class  BrowserEvent(id:String): ParsingEvent(id) {
    data class CloseBrowser(val id: String): BrowserEvent(id)

    data class NavigationUIEvent(
            val id: String,
        val enableBack:Boolean,
        val enableForward:Boolean,
        val title:String

    ): BrowserEvent(id)
    data class OpenShareSheet(val id: String, val data:String): BrowserEvent(id)

    data class OnPermissionRequest(val id: String, val permission:List<String>, val permissionId:Int): BrowserEvent(id)
    data class AppJSEvent(val id: String, val method:String, val args:String): BrowserEvent(id)

    data class ShowCalendarEvent(val id: String, val data: String) : BrowserEvent(id)
    data class StorePictureEvent(val id: String, val url:String): BrowserEvent(id)
    data class CaptureImage(val id: String): BrowserEvent(id)
    data class PresentationStateChange(val id: String, val from: String, val to: String, val url: String): BrowserEvent(id)
    data class PresentBrowserView(val id:String): BrowserEvent(id)
    data class DisplayErrorEvent(val id: String, val message:String): BrowserEvent(id)
    /**
     * Unlike its siblings, Empty is not a data class; EMPTY is one shared instance to reuse rather
     * than constructing new ones.
     */
    class Empty : BrowserEvent("") {
        companion object {
            val EMPTY = Empty()
        }
    }

}
