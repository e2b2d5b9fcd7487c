package io.fenteno.views.template.views

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/** A container view whose size stays between the bounds its component gives. */
class PLYFrameLayout(context: Context) : ConstraintLayout(context) {
    fun setParams(minWidth: Int?, maxWidth: Int?, minHeight: Int?, maxHeight: Int?) {
        minWidth?.let { setMinWidth(it) }
        maxWidth?.let { setMaxWidth(it) }
        minHeight?.let { setMinHeight(it) }
        maxHeight?.let { setMaxHeight(it) }
    }
}
