/*
 * Opens a subscription's detail page from the TV list: the adapter holds the list fragment, and b
 * swaps that fragment for a new detail page.
 */
package io.fenteno.views.subscriptions.tv

import android.view.View
import androidx.fragment.app.Fragment
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment

/**
 * The TV screen's subscription list; a click on a subscription opens its detail page.
 */
class PLYSubscriptionsTvFragment : Fragment() {
    class Adapter(val fragment: PLYSubscriptionsTvFragment) {
        companion object {
            @JvmStatic
            fun b(adapter: Adapter, subscription: PLYSubscriptionData, view: View) {
                // The list's id names the container it sits in, so the detail page takes its
                // place; with the back stack entry, back brings the list again.
                adapter.fragment.parentFragmentManager.beginTransaction()
                    .replace(adapter.fragment.id, PLYSubscriptionDetailFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
