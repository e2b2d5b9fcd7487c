/*
 * Serves one click listener for four unrelated screens: the chosen constructor sets kind and
 * stores a target and an argument, and onClick casts them back by kind. Kind 0 validates a
 * required-information form, collects values keyed by requirement name, and either submits them
 * once and finishes the activity or shows a toast. Kind 1 opens a barcode through the adapter's
 * listener. Kind 2 delegates to DialogController.onDialogClick, and any other kind to
 * ReasonAdapter.onReasonClick.
 */
package activity.coroutines

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.barcode2.BarcodeEntity
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.api.data.RequiredInformation
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.pelteno.qr.scanner.R
import com.yandex.mobile.ads.impl.DialogController
import barcode.history.ui.ScannerFragment as BarcodeAdapter
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment
import kotlinx.coroutines.launch
import requirements.ChoiceRequirement
import requirements.NumberRequirement
import requirements.TextRequirement

class RequiredInfoClickListener : View.OnClickListener {

    // Selects which of the click handlers below this instance runs
    val kind: Int
    /**
     * Typed as Any, so target and argument must stay paired with the kind their constructor set,
     * or the casts in onClick throw.
     */
    val target: Any
    val argument: Any

    constructor(activity: HyprMXRequiredInformationActivity, requiredInformation: List<RequiredInformation>) {
        this.kind = 0
        this.target = activity
        this.argument = requiredInformation
    }

    constructor(controller: DialogController, dialog: Dialog) {
        this.kind = 2
        this.target = controller
        this.argument = dialog
    }

    constructor(
        adapter: PLYSubscriptionCancellationTvFragment.ReasonAdapter,
        holder: PLYSubscriptionCancellationTvFragment.HolderReason
    ) {
        this.kind = 3
        this.target = adapter
        this.argument = holder
    }

    constructor(adapter: BarcodeAdapter, barcode: BarcodeEntity) {
        this.kind = 1
        this.target = adapter
        this.argument = barcode
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as HyprMXRequiredInformationActivity
                @Suppress("UNCHECKED_CAST")
                val requiredInformation = argument as List<RequiredInformation>
                // Turns false at the first missing or invalid entry, and the loop then breaks, so
                // later fields are never checked.
                var enteredAll = true
                val features = HashMap<String, String>()
                for (requirement in requiredInformation) {
                    var value: String? = null
                    when (requirement) {
                        is TextRequirement -> {
                            // Each field's view is found by using the requirement object itself as
                            // its tag; a missing or differently typed view makes the cast throw.
                            value = (activity.formContainer.findViewWithTag(requirement) as EditText).text.toString()
                        }
                        is ChoiceRequirement -> {
                            val radioGroup = activity.formContainer.findViewWithTag(requirement) as RadioGroup

                            // The value is the tag of the first checked button; with none checked
                            // it stays null and the requirement counts as not entered.
                            for (i in 0 until radioGroup.childCount) {
                                val radioButton = radioGroup.getChildAt(i) as RadioButton

                                if (radioButton.isChecked) {
                                    value = radioButton.tag as String
                                    break
                                }
                            }
                        }
                        is NumberRequirement -> {
                            val container = activity.formContainer.findViewWithTag(requirement) as LinearLayout
                            value = container.findViewById<EditText>(R.id.hyprmx_editText).text.toString()
                        }
                        else -> {
                            // An unsupported type leaves the value null, so the check below ends
                            // the loop and the form is treated as incomplete.
                            HyprMXLog.e("Requirement type not supported")
                        }
                    }

                    if (value.isNullOrEmpty()) {
                        HyprMXLog.v("RequiredInformation not entered: ${requirement.name}")
                        enteredAll = false
                        break
                    }

                    if (requirement is TextRequirement || requirement is ChoiceRequirement) {
                        features[requirement.name] = value
                    } else if (requirement is NumberRequirement) {
                        val container = activity.formContainer.findViewWithTag(requirement) as LinearLayout
                        val errorView = container.findViewById<TextView>(R.id.hyprmx_errorView)

                        try {
                            val number = value.toInt()

                            // Both bounds are inclusive; e.g. with min 18 and max 99, both 18 and
                            // 99 pass, while 17 or "abc" reach the catch, which shows the
                            // requirement's error message under the field.
                            if (number < requirement.min || number > requirement.max) {
                                throw NumberFormatException("RequiredInformation not entered: ${requirement.name}")
                            }

                            features[requirement.name] = value
                        } catch (e: NumberFormatException) {
                            HyprMXLog.v(e.localizedMessage)
                            errorView.text = requirement.errorMessage
                            errorView.visibility = View.VISIBLE
                            enteredAll = false
                            break
                        }
                    }
                }
                // requestSent blocks a second submission: the first complete click sets it, and
                // later clicks fall through to the please-wait toast.
                if (enteredAll && !activity.requestSent) {
                    activity.requestSent = true
                    val controller = activity.requiredInfoController
                    // Launched on the controller as a CoroutineScope, so finish() runs without
                    // waiting for the submission to complete.
                    controller.launch {
                        controller.submitRequiredInformation(features)
                    }
                    activity.finish()
                } else {
                    val top = view.top
                    // The toast's vertical offset is the clicked view's top plus its height; e.g.
                    // top 400 and height 120 give 520.
                    val y = top + view.height

                    // A pending request takes precedence over incomplete input when choosing the
                    // message.
                    val textId = if (activity.requestSent) {
                        R.string.hyprmx_MSG_PLEASE_WAIT
                    } else {
                        R.string.hyprmx_MSG_PLEASE_FILL_IN_ALL_FIELDS
                    }
                    val text = activity.resources.getString(textId)
                    val toast = Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, y)
                    toast.show()
                }
            }
            1 -> {
                val adapter = target as BarcodeAdapter
                val barcode = argument as BarcodeEntity
                adapter.listener.openItem(barcode)
            }
            2 -> DialogController.onDialogClick(target as DialogController, argument as Dialog, view)
            else -> PLYSubscriptionCancellationTvFragment.ReasonAdapter.onReasonClick(
                target as PLYSubscriptionCancellationTvFragment.ReasonAdapter,
                argument as PLYSubscriptionCancellationTvFragment.HolderReason,
                view
            )
        }
    }
}
