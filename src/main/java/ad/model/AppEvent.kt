/*
 * Declares a closed family of app events, each carrying its own id, which is handed to the
 * ParsingEvent constructor as the event id, so consumers can match exhaustively on the subtype
 * with a when.
 */
package ad.model

import bus.ParsingEvent

sealed class AppEvent(eventId: String) : ParsingEvent(eventId) {

	/**
	 * The arguments stay as one unsplit String next to the method name, not as a structured list.
	 */
	data class AppJsEvent(
		val id : String,
		val method : String,
		val args   : String
	) : AppEvent(eventId = id)

	data class ShowHyprMXBrowserEvent(
		val id : String,
		val baseAdId : String
	) : AppEvent(eventId = id)

	data class ShowNativeBrowserEvent(
		val id : String,
		val url : String
	) : AppEvent(eventId = id)

	data class OpenOutsideApplicationEvent(
		val id : String,
		val url : String
	) : AppEvent(eventId = id)

	data class OnPageStarted(
		val id : String,
		val url : String
	) : AppEvent(eventId = id)

	data class OnPageFinished(
		val id : String,
		val url : String
	) : AppEvent(eventId = id)

	/**
	 * Holds an integer code beside the message and URL.
	 */
	data class OnWebViewError(
		val id : String,
		val message : String,
		val code : Int,
		val url : String
	) : AppEvent(eventId = id)

	data class OnPermissionRequestEvent(
		val id : String,
		val permission : List<String>,
		val permissionId : Int
	) : AppEvent(eventId = id)


	data class ShowCalendarEvent(
		val id : String,
		val data : String
	) : AppEvent(eventId = id)

	data class StorePictureEvent(
		val id : String,
		val url     : String
	) : AppEvent(eventId = id)

	/**
	 * The url, params and query are kept as three separate strings, and nothing here joins them.
	 */
	data class CatalogFrameReload(
		val id : String,
		val url     : String,
		val params  : String,
		val query   : String
	) : AppEvent(eventId = id)

	data class SetRecoveryParams(
		val id : String,
		val params     : String
	) : AppEvent(eventId = id)

	data class CaptureImageEvent(
		val id : String
	) : AppEvent(eventId = id)

	data class DisplayErrorEvent(
		val id : String,
		val message : String
	) : AppEvent(eventId = id)

	/**
	 * The two flags are independent, so any of the four combinations can be sent.
	 */
	data class SetClosable(
		val id : String,
		val isClosable : Boolean,
		val disableDialog : Boolean
	) : AppEvent(eventId = id)

	// Placeholder event with an empty id
	class EmptyEvent : AppEvent(eventId = "") {
		companion object {
			/**
			 * EmptyEvent is a plain class, not a data class, so equality is by reference and
			 * checks must compare against this one shared instance.
			 */
			val EMPTY = EmptyEvent()
		}
	}
}
