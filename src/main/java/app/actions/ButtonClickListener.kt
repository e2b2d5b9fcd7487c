/*
 * Works the same way as the other click listener: one class holds a tagged target object, and
 * onClick casts it back and runs the matching action. Thirteen constructors assign tags 0 through
 * 12, and the else branch handles tag 12. Some branches change state directly. These select the
 * monthly plan, pop the back stack, advance an OTP counter, request image-save permissions, open
 * vCard creation, step a scanner value up, or finish an activity. Tags 2 to 5 and 12 only forward
 * the target and the clicked view to static helpers on the target's class, so what those clicks do
 * lives there.
 */
package app.actions

import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import analytics.AnalyticsTracker
import create.BarcodeCreateFragment
import app.host.HostFragment
import app.otp.OtpData
import app.scanner.ui.QrScannerFragment
import com.billing.pro.SubscriptionPlan
import com.google.zxing.BarcodeFormat
import com.hyprmx.android.sdk.header.WebTrafficHeaderFragment
import com.my.target.d6_2
import com.web.WebViewActivity
import com.pelteno.qr.scanner.R
import com.pelteno.qr.scanner.scanner_feature.barcode.otp.OtpActivity
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.search.ChooseSearchEngineActivity
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema
import com.pelteno.qr.scanner.usecase.PermissionChecker
import com.yandex.mobile.ads.impl.fa1

class ButtonClickListener : View.OnClickListener {

    /**
     * Branch selector, 0 through 12, each value tied to one constructor; the cast in onClick
     * depends on it.
     */
    val type: Int
    /**
     * Target stored as Any and cast in onClick according to type; a mismatch throws
     * ClassCastException.
     */
    val obj: Any

    constructor(obj: SubscriptionPlan) {
        this.type = 0
        this.obj = obj
    }

    constructor(obj: HostFragment) {
        this.type = 1
        this.obj = obj
    }

    constructor(obj: WebTrafficHeaderFragment) {
        this.type = 2
        this.obj = obj
    }

    constructor(obj: com.my.target.d_2) {
        this.type = 3
        this.obj = obj
    }

    constructor(obj: d6_2) {
        this.type = 4
        this.obj = obj
    }

    constructor(obj: com.my.target.s_2) {
        this.type = 5
        this.obj = obj
    }

    constructor(obj: WebViewActivity) {
        this.type = 6
        this.obj = obj
    }

    constructor(obj: OtpActivity) {
        this.type = 7
        this.obj = obj
    }

    constructor(obj: SaveBarcodeAsImageActivity) {
        this.type = 8
        this.obj = obj
    }

    constructor(obj: BarcodeCreateFragment) {
        this.type = 9
        this.obj = obj
    }

    constructor(obj: QrScannerFragment) {
        this.type = 10
        this.obj = obj
    }

    constructor(obj: ChooseSearchEngineActivity) {
        this.type = 11
        this.obj = obj
    }

    constructor(obj: fa1) {
        this.type = 12
        this.obj = obj
    }

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val subscriptionPlan = this.obj as SubscriptionPlan
                // Marks monthly as chosen by swapping the card backgrounds and setting savedText
                // to "monthly_subscription"; the discount header is set to INVISIBLE, so it keeps
                // its layout space.
                subscriptionPlan.monthlyPlanCard.setBackground(subscriptionPlan.getResources().getDrawable(R.drawable.selected_plan_bg))
                subscriptionPlan.yearlyPlanCard.setBackground(subscriptionPlan.getResources().getDrawable(R.drawable.unselected_plan_bg))
                subscriptionPlan.savedText = "monthly_subscription"
                subscriptionPlan.discountHeader.setVisibility(View.INVISIBLE)
            }
            1 -> {
                val hostFragment = this.obj as HostFragment
                // Pops the host activity's fragment back stack, not HostFragment's child stack;
                // popBackStack is asynchronous, so the pop runs on the manager's next pass over
                // pending operations.
                hostFragment.requireActivity().getSupportFragmentManager().popBackStack()
            }
            // Tags 2 to 5 share one pattern: the target and the clicked view go to a static helper
            // on the target's class, and this listener adds nothing of its own.
            2 -> WebTrafficHeaderFragment.k(obj as WebTrafficHeaderFragment, view)
            3 -> com.my.target.d_2.a(obj as com.my.target.d_2, view)
            4 -> d6_2.c(obj as d6_2, view)
            5 -> com.my.target.s_2.a(obj as com.my.target.s_2, view)
            6 -> {
                val webViewActivity = this.obj as WebViewActivity
                // The event is logged before finish, so it is recorded even though the activity
                // then closes.
                AnalyticsTracker.getInstance().logEvent("event_app_webview_download_file_success_dialog_open_file_location_pressed", null)
                webViewActivity.finish()
            }
            7 -> {
                val otpActivity = this.obj as OtpActivity
                val otpData = otpActivity.otp

                // A null counter counts as 0, so the first press yields 1, and a counter of 5
                // becomes 6.
                val counter = (otpData.counter ?: 0L) + 1L

                // Every field except counter is copied into a new OtpData, and it is assigned
                // before showOtp so that call runs with the new value in place.
                otpActivity.otp = OtpData(otpData.type, otpData.label, otpData.secret, otpData.issuer, otpData.algorithm, otpData.digits, otpData.period, counter)
                otpActivity.showOtp()
            }
            8 -> {
                val saveBarcodeAsImageActivity = this.obj as SaveBarcodeAsImageActivity
                val permissions = SaveBarcodeAsImageActivity.PERMISSIONS
                // Report success right away when everything is granted, otherwise ask only for the missing permissions
                if (permissions.all { PermissionChecker.instance.hasPermission(saveBarcodeAsImageActivity, it) }) {
                    // All granted: the callback is fed zero-filled results, which equal
                    // PERMISSION_GRANTED, under the same code 101 that the real request uses.
                    saveBarcodeAsImageActivity.onRequestPermissionsResult(101, permissions, IntArray(permissions.size))
                } else {
                    // Only the missing permissions are requested, and the answer comes back
                    // through onRequestPermissionsResult with code 101.
                    ActivityCompat.requestPermissions(saveBarcodeAsImageActivity, permissions.filter { !PermissionChecker.instance.hasPermission(saveBarcodeAsImageActivity, it) }.toTypedArray(), 101)
                }
            }
            9 -> {
                val barcodeCreateFragment = this.obj as BarcodeCreateFragment
                // Same create screen as the Wi-Fi shortcut, but with the VCARD schema.
                CreateBarcodeActivity.Companion.start(barcodeCreateFragment.requireActivity(), BarcodeFormat.QR_CODE, BarcodeSchema.VCARD, null)
            }
            10 -> {
                val qrScannerFragment = this.obj as QrScannerFragment
                val codeScanner = qrScannerFragment.codeScanner

                // Example with maxZoom = 100 and zoomStep = 10: y = 80 gives i(90); y = 90 or y =
                // 95 fails the test and gives i(100), so the value never exceeds maxZoom.
                if (codeScanner.y < qrScannerFragment.maxZoom - qrScannerFragment.zoomStep) {
                    codeScanner.i(codeScanner.y + qrScannerFragment.zoomStep)
                } else {
                    codeScanner.i(qrScannerFragment.maxZoom)
                }

                (qrScannerFragment.findCachedViewById(R.id.seek_bar_zoom) as SeekBar).setProgress(codeScanner.y)
            }
            11 -> {
                val chooseSearchEngineActivity = this.obj as ChooseSearchEngineActivity
                chooseSearchEngineActivity.finish()
            }
            else -> fa1.a(obj as fa1, view)
        }
    }
}
