package utility

/**
 * What the error dialog's button does: closes the dialog, then runs the screen's callback.
 */
class DialogCallback(private val dialog: ErrorDialog, private val dismissCallback: () -> Unit) {
    fun onDismiss() {
        dialog.dismissDialog()
        dismissCallback()
    }
}
