package attachments

import app.error.EventController
import kotlinx.coroutines.CoroutineScope

/**
 * The files an offer's screen attaches to its events (used by the full-screen offers).
 */
class AttachmentManager(val eventController: EventController, val scope: CoroutineScope)
