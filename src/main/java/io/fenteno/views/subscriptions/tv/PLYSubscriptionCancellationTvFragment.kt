package io.fenteno.views.subscriptions.tv

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The TV screen where a subscriber says why they cancel: a list of reasons, one of them picked.
 */
class PLYSubscriptionCancellationTvFragment : Fragment() {
    class HolderReason(val view: View)

    class ReasonAdapter {
        var selected: HolderReason? = null

        companion object {
            @JvmStatic
            fun onReasonClick(adapter: ReasonAdapter, holder: HolderReason, view: View) {
                adapter.selected?.view?.isSelected = false
                adapter.selected = holder
                view.isSelected = true
            }
        }
    }
}
