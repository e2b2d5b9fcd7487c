/*
 * Builds a row of views in code and forwards taps to a presenter that is set after construction.
 * Left to right, the row holds the back button, the first icon, a text that takes the remaining
 * width, the second icon and the forward button. Taps made before setPresenter do nothing because
 * the presenter is still null.
 */
package footer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyprmx.android.sdk.footer.FooterContract

/**
 * An offer's footer: back and forward buttons around its text and icons.
 */
class FooterView(context: Context) : FooterContract.View {
    /**
     * A generated id lets a parent layout find or position the row by id.
     */
    val layout = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; id = View.generateViewId() }
    val backButton = Button(context).apply { text = "<" }
    val forwardButton = Button(context).apply { text = ">" }
    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private val icon1 = ImageView(context)
    private val icon2 = ImageView(context)
    private var presenter: FooterContract.Presenter? = null

    init {
        layout.addView(backButton)
        layout.addView(icon1)
        // A width of 0 with weight 1 lets the text take all the space the buttons and icons leave.
        layout.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(icon2)
        layout.addView(forwardButton)
        backButton.setOnClickListener { presenter?.didTapBack() }
        forwardButton.setOnClickListener { presenter?.didTapForward() }
    }

    override fun setPresenter(presenter: FooterContract.Presenter) {
        this.presenter = presenter
    }

    override fun setVisible(visible: Boolean) {
        layout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMinimumHeight(height: Int) {
        layout.minimumHeight = height
    }

    /**
     * Hides both buttons together with GONE, so the text and icons widen into their space. The
     * enableBack and enableForward methods instead grey out one button and leave it in place.
     */
    override fun enableNavigation(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        backButton.visibility = visibility
        forwardButton.visibility = visibility
    }

    override fun setText(text: String) {
        this.text.text = text
    }

    override fun setBackgroundColor(color: Int) {
        layout.setBackgroundColor(color)
    }

    override fun setIcon1(bitmap: Bitmap, width: Int, height: Int, link: String?) = setIcon(icon1, bitmap, width, height, link)

    override fun setIcon2(bitmap: Bitmap, width: Int, height: Int, link: String?) = setIcon(icon2, bitmap, width, height, link)

    private fun setIcon(icon: ImageView, bitmap: Bitmap, width: Int, height: Int, link: String?) {
        icon.setImageBitmap(bitmap)
        // LayoutParams takes width and height as pixels, so any conversion from dp must happen
        // before this call.
        icon.layoutParams = LinearLayout.LayoutParams(width, height)
        // With a null link the icon stays clickable, but a tap does nothing.
        icon.setOnClickListener { link?.let { presenter?.didTapURL(it) } }
    }

    /**
     * Only an Activity context can be finishing; any other context counts as valid.
     */
    override fun isContextInvalid() = (layout.context as? Activity)?.isFinishing ?: false

    override fun enableBackNavigation(enabled: Boolean) {
        backButton.isEnabled = enabled
    }

    override fun enableForwardNavigation(enabled: Boolean) {
        forwardButton.isEnabled = enabled
    }
}
