/*
 * Hosts a PLYTemplateView as its whole content and passes it the intent's extras. newIntent writes
 * Properties into those extras under fixed keys, with placementId under "template", so any other
 * caller must use the same keys.
 */
package io.fenteno.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.views.template.PLYTemplateView

/** A screen of its own for a presentation that another one opens. Its extras are the view's arguments. */
class PLYActivity : AppCompatActivity() {

    class Properties(
        val placementId: String,
        val displayMode: PLYPresentationDisplayMode,
        val backgroundColor: String?,
        val progressColor: String?,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PLYTemplateView(this, intent.extras))
    }

    companion object {
        /**
         * displayMode is stored as its enum name string, and a null colour is stored as a null
         * extra.
         */
        fun newIntent(context: Context, properties: Properties): Intent = Intent(context, PLYActivity::class.java)
            .putExtra("template", properties.placementId)
            .putExtra("displayMode", properties.displayMode.name)
            .putExtra("backgroundColor", properties.backgroundColor)
            .putExtra("progressColor", properties.progressColor)
    }
}
