package app.media2

/**
 * Hears the links tapped in an offer's text.
 */
interface LinkClickListener {
    fun onLinkedClicked(url: String)
}
