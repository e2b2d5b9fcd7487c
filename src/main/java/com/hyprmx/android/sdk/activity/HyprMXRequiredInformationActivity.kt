/*
 * Required-info form built from AdStateHolder's requiredInfoPresentation, which must be set before
 * the activity starts; without it the activity just finishes. Each field becomes a title label
 * followed by an input chosen by the field's requirement type. The submit button's listener gets
 * the same filtered field list. Pressing back before anything was sent cancels through the
 * presentation's own coroutine scope.
 */
package com.hyprmx.android.sdk.activity

import activity.coroutines.RequiredInfoClickListener
import activity.coroutines.RequiredInfoController
import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.play.core.appupdate.AdStateHolder
import com.hyprmx.android.sdk.api.data.RequiredInformation
import com.pelteno.qr.scanner.R
import kotlinx.coroutines.launch
import requirements.ChoiceRequirement
import requirements.NumberRequirement
import requirements.TextRequirement

/**
 * The form an offer asks the user to fill in before it shows: one input per required field, each
 * tagged with its field, and a submit button. Leaving it unsent cancels the offer.
 */
class HyprMXRequiredInformationActivity : Activity() {
    lateinit var formContainer: LinearLayout
    lateinit var requiredInfoController: RequiredInfoController
    /**
     * Back sends a cancel only while this is false, and it turns true on that first cancel.
     */
    var requestSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presentation = AdStateHolder.requiredInfoPresentation ?: return finish()
        requiredInfoController = presentation
        // Entries that are not RequiredInformation are dropped here, so they get no row and are
        // not given to the submit listener.
        val requiredInformation = presentation.requiredInformation.filterIsInstance<RequiredInformation>()
        formContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (field in requiredInformation) {
            formContainer.addView(TextView(this).apply { text = field.title })
            formContainer.addView(
                when (field) {
                    is ChoiceRequirement -> RadioGroup(this).apply {
                        for ((value, label) in field.options) {
                            // The label is what the user sees; the option's value is kept in the
                            // button's tag.
                            addView(RadioButton(context).apply { id = View.generateViewId(); text = label; tag = value })
                        }
                    }
                    is NumberRequirement -> LinearLayout(this).apply {
                        orientation = LinearLayout.VERTICAL
                        // These ids are fixed, not generated, so with several number fields each
                        // copy is found from within its own group.
                        addView(EditText(context).apply { id = R.id.hyprmx_editText; inputType = InputType.TYPE_CLASS_NUMBER })
                        addView(TextView(context).apply { id = R.id.hyprmx_errorView; visibility = View.GONE })
                    }
                    is TextRequirement -> EditText(this)
                    else -> View(this)
                }.apply { tag = field }
            )
        }
        formContainer.addView(Button(this).apply {
            setText(R.string.hyprmx_submit)
            setOnClickListener(RequiredInfoClickListener(this@HyprMXRequiredInformationActivity, requiredInformation))
        })
        setContentView(ScrollView(this).apply { addView(formContainer) })
    }

    override fun onBackPressed() {
        if (::requiredInfoController.isInitialized && !requestSent) {
            requestSent = true
            // The cancel is launched in the controller's scope, so it is not tied to this
            // activity, which super finishes right after.
            requiredInfoController.launch { requiredInfoController.cancel() }
        }
        super.onBackPressed()
    }
}
