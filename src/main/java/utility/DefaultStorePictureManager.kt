/*
 * Saves a picture from a url by passing this object, as the PictureSaver, to storePicture; its
 * fallback shows a short toast in the context it receives.
 */
package utility

import android.content.Context
import android.widget.Toast
import app.media2.PictureSaver
import app.media2.storePicture
import com.hyprmx.android.sdk.utility.k0_2

class DefaultStorePictureManager(private val context: Context) : k0_2, PictureSaver {
    override val fallback = PictureSaver.Fallback {
        Toast.makeText(it, "Unable to save the picture", Toast.LENGTH_SHORT).show()
    }

    override suspend fun savePhoto(url: String) {
        storePicture(context, this, url)
    }
}
