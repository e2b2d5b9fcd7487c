/*
 * Lets one View.OnClickListener class serve several screens by storing one target object plus a
 * numeric tag. Each constructor fixes the tag from its parameter type, and onClick switches on
 * that tag, casts the stored object back and runs that screen's action. Actions include sending a
 * support email, forwarding the click to a lambda, requesting save permissions, opening the create
 * screen, stepping a scanner value down, showing a clear-history confirmation and finishing an
 * activity. Both fields are set once in a constructor and never change, so the tag and object
 * always stay paired.
 */
package app.actions

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import create.BarcodeCreateFragment
import ui.HistoryFragment
import app.scanner.ui.QrScannerFragment
import ui.dialogs.DeleteConfirmDialogFragment
import settings.ClearHistoryFragment
import com.billing.pro.SubscriptionPlan
import com.google.zxing.BarcodeFormat
import com.utils.AppConstants
import com.pelteno.qr.scanner.R
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsTextActivity
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.formats.SupportedFormatsActivity
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema
import com.pelteno.qr.scanner.usecase.PermissionChecker
import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment
import analytics.AnalyticsTracker

class ActionClickListener : View.OnClickListener {

    /**
     * Branch selector, 0 through 8, one value per constructor; a new constructor needs an unused
     * tag plus a matching branch in onClick.
     */
    val type: Int
    /**
     * Target held as Any; onClick casts it to the type its tag implies, so the tag and the cast
     * must stay in step or the cast throws ClassCastException.
     */
    val obj: Any

    constructor(obj: SubscriptionPlan) {
        this.type = 0
        this.obj = obj
    }

    constructor(obj: SaveBarcodeAsTextActivity) {
        this.type = 2
        this.obj = obj
    }

    constructor(obj: SupportedFormatsActivity) {
        this.type = 7
        this.obj = obj
    }

    constructor(obj: BarcodeCreateFragment) {
        this.type = 3
        this.obj = obj
    }

    constructor(obj: PLYSubscriptionDetailFragment) {
        this.type = 8
        this.obj = obj
    }

    constructor(obj: HistoryFragment) {
        this.type = 4
        this.obj = obj
    }

    constructor(obj: (View) -> Unit) {
        this.type = 1
        this.obj = obj
    }

    constructor(obj: QrScannerFragment) {
        this.type = 5
        this.obj = obj
    }

    constructor(obj: ClearHistoryFragment) {
        this.type = 6
        this.obj = obj
    }

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val subscriptionPlan = this.obj as SubscriptionPlan
                // The analytics event is logged before the email is built; the subject joins the
                // bracket string, the app name and the package name in parentheses, and the body
                // joins support_for with the app name.
                AnalyticsTracker.getInstance().logEvent("event_app_subscription_plan_screen_email_support_pressed", null)
                AppConstants.sendEmail(subscriptionPlan, subscriptionPlan.resources.getString(R.string.email_feedback), subscriptionPlan.getString(R.string.support_square_bracket) + subscriptionPlan.resources.getString(com.tapjoy.sdk.R.string.app_name) + " (" + subscriptionPlan.getApplicationContext().packageName + ")", subscriptionPlan.getString(R.string.support_for) + subscriptionPlan.resources.getString(com.tapjoy.sdk.R.string.app_name))
            }
            // Cast is unchecked because generics are erased; the clicked view is handed straight
            // to the stored lambda.
            1 -> (this.obj as kotlin.jvm.functions.Function1<View, Unit>).invoke(view)
            2 -> {
                val saveBarcodeAsTextActivity = this.obj as SaveBarcodeAsTextActivity
                val permissions = SaveBarcodeAsTextActivity.PERMISSIONS
                // Report success right away when everything is granted, otherwise ask only for the missing permissions
                if (permissions.all { PermissionChecker.instance.hasPermission(saveBarcodeAsTextActivity, it) }) {
                    // IntArray(size) is all zeros, and zero is PackageManager.PERMISSION_GRANTED,
                    // so the activity's callback sees every permission as granted; request code
                    // 101 matches the real request below, so one handler covers both paths.
                    saveBarcodeAsTextActivity.onRequestPermissionsResult(101, permissions, IntArray(permissions.size))
                } else {
                    ActivityCompat.requestPermissions(saveBarcodeAsTextActivity, permissions.filter { !PermissionChecker.instance.hasPermission(saveBarcodeAsTextActivity, it) }.toTypedArray(), 101)
                }
            }
            3 -> {
                val barcodeCreateFragment = this.obj as BarcodeCreateFragment
                // Opens the create screen with QR_CODE format and WIFI schema; the last argument
                // is passed as null.
                CreateBarcodeActivity.Companion.start(barcodeCreateFragment.requireActivity(), BarcodeFormat.QR_CODE, BarcodeSchema.WIFI, null)
            }
            4 -> {
                val historyFragment = this.obj as HistoryFragment
                historyFragment.onButtonClicked()
            }
            5 -> {
                val qrScannerFragment = this.obj as QrScannerFragment
                val codeScanner = qrScannerFragment.codeScanner

                // Example: y = 25, zoomStep = 10 gives i(15); y = 10 or y = 4 gives i(0), so the
                // value passed to i never drops below zero.
                if (codeScanner.y > qrScannerFragment.zoomStep) {
                    codeScanner.i(codeScanner.y - qrScannerFragment.zoomStep)
                } else {
                    codeScanner.i(0)
                }

                (qrScannerFragment.findCachedViewById(R.id.seek_bar_zoom) as SeekBar).setProgress(codeScanner.y)
            }
            6 -> {
                val clearHistoryFragment = this.obj as ClearHistoryFragment
                val deleteConfirmDialogFragment = DeleteConfirmDialogFragment()
                val bundle = Bundle()
                // The message resource id travels in the arguments bundle, which Android restores
                // when the fragment is recreated.
                bundle.putInt("MESSAGE_ID_KEY", R.string.dialog_delete_clear_history_message)
                deleteConfirmDialogFragment.setArguments(bundle)
                // Not cancelable, so a back press or an outside touch will not dismiss the
                // confirmation.
                deleteConfirmDialogFragment.setCancelable(false)
                // Shown through the child fragment manager, which ties the dialog to
                // ClearHistoryFragment's lifecycle; the tag is empty.
                deleteConfirmDialogFragment.show(clearHistoryFragment.getChildFragmentManager(), "")
            }
            7 -> {
                val supportedFormatsActivity = this.obj as SupportedFormatsActivity
                supportedFormatsActivity.finish()
            }
            else -> {
                val detailFragment = this.obj as PLYSubscriptionDetailFragment
                // Reached for tag 8 and for any other value, which are all cast to
                // PLYSubscriptionDetailFragment.
                PLYSubscriptionDetailFragment.n(detailFragment, view)
            }
        }
    }
}
