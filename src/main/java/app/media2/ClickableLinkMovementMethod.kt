/*
 * Handles touches on link text. A press highlights the first clickable span under the finger, and
 * a release passes a URL span's url to the listener. Touches away from any span clear the
 * selection and fall through to default handling.
 */
package app.media2

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod(private val listener: LinkClickListener) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()

            // Turns the touch point into layout coordinates by removing padding and adding scroll,
            // so the offset matches the drawn text.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    val span = link[0]
                    // Other clickable spans still consume the release but notify nothing.
                    if (span is URLSpan) {
                        listener.onLinkedClicked(span.url)
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                }

                // Returning true keeps the superclass from also handling presses on links.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
