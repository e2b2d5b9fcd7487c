/*
 * Shows a component's image: web addresses are fetched by Glide, and other URIs, such as content
 * or file ones, are read by the platform ImageView.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.views.FentenoView

class ImageView(context: Context, component: Image) : FentenoView<Image>(context, component) {
    override val view = android.widget.ImageView(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        val uri = Uri.parse(component.url)
        // A URL without a scheme parses with a null scheme and goes to setImageURI.
        if (uri.scheme == "http" || uri.scheme == "https") {
            Glide.with(view).load(component.url).into(view)
        } else {
            view.setImageURI(uri)
        }
    }
}
