package io.fenteno.views.template.children

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.views.FentenoView

class ImageView(context: Context, component: Image) : FentenoView<Image>(context, component) {
    override val view = android.widget.ImageView(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        view.setImageURI(Uri.parse(component.url))
    }
}
