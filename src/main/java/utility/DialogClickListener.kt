/*
 * Routes a click on the error dialog to DialogCallback.onDismiss.
 */
package utility

import android.app.AlertDialog
import android.content.DialogInterface

/**
 * Hands the error dialog's button to its [DialogCallback].
 */
class DialogClickListener(private val callback: DialogCallback) : DialogInterface.OnClickListener {
    private var dialog: AlertDialog? = null

    fun attach(dialog: AlertDialog) {
        this.dialog = dialog
    }

    /**
     * which is ignored, so every button of the dialog has the same effect.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.onDismiss()
    }
}
