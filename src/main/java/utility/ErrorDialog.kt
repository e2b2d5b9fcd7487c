package utility

import android.app.Activity

/**
 * The dialog an offer's screen shows when the offer cannot be displayed.
 */
interface ErrorDialog {
    fun showErrorDialog(hostApplication: Activity, dismissCallback: () -> Unit)

    fun isDialogShowing(): Boolean

    fun dismissDialog()
}
