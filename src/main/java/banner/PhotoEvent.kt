package banner

/** A banner's request about a picture: save the one at [Save.url]. */
internal sealed class PhotoEvent {
    data class Save(val url: String) : PhotoEvent()
}
