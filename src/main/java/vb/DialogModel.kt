package vb

/**
 * A dialog an ad page asks the offer to show: its title, message and buttons, each with the script
 * it runs in the page.
 */
class DialogModel(
    val title: String?,
    val message: String?,
    val buttons: List<DialogButtonModel>?
) {
    class DialogButtonModel(val name: String?, val script: String?)
}
