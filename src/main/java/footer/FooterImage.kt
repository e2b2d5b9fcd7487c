package footer

import java.io.Serializable

/**
 * An image of an offer's footer: where it is, its size in dp, and the link it opens.
 */
data class FooterImage(
    val url: String,
    val height: Int,
    val width: Int,
    val link: String?
) : Serializable
