package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

import com.pelteno.qr.scanner.R

import module.AdModule
import utility.DialogCallback
import utility.DialogClickListener
import utility.ErrorDialog

/**
 * [ErrorDialogDelegate] is an error dialog created that handles showing errors
 * as well as dismissing errors.
 */
open class ErrorDialogDelegate(
    val c: AdModule
) : AdModule by c, ErrorDialog {

    // The plain dialog, not wrapping a screen.
    constructor() : this(object : AdModule {})

    // the error dialog shown last
    private var errorDialog: AlertDialog? = null

    /**
     * Shows the error dialog.
     */
    override fun showErrorDialog(
        hostApplication: Activity,
        dismissCallback: () -> Unit
    ) {
        // A null activeNetworkInfo counts as no connection.
        val connectivityManager = hostApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // without a connected network the message points to the missing connection
        val error = if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            hostApplication.getString(R.string.hyprmx_ad_display_error)
        } else {
            hostApplication.getString(R.string.hyprmx_no_internet_error_message)
        }

        val clickListener = DialogClickListener(DialogCallback(this, dismissCallback))
        val dialog = AlertDialog.Builder(hostApplication).apply {
            setMessage(error)
            setNegativeButton(hostApplication.getString(android.R.string.ok), clickListener)
            // Back press and outside touches cannot close it, so the OK button is the only way
            // out.
            setCancelable(false)
        }.create().apply {
            setCanceledOnTouchOutside(false)
        }

        // A finishing activity cannot host a new window, so the dialog is built but not shown.
        if (hostApplication.isFinishing.not()) {
            dialog.show()
        }
        // The listener is attached and the dialog stored even when it was not shown.
        clickListener.attach(dialog)
        // Only the latest dialog is tracked; an earlier one is not dismissed here.
        errorDialog = dialog
    }

    /**
     * Checks if the error dialog is currently showing.
     *
     * @return true if the error dialog is currently showing.
     */
    override fun isDialogShowing(): Boolean {
        // False before any dialog has been created.
        return errorDialog?.isShowing ?: false
    }

    /**
     * Dismisses the error dialog.
     */
    override fun dismissDialog() {
        // Does nothing when no dialog has been created yet.
        errorDialog?.dismiss()
    }
}
