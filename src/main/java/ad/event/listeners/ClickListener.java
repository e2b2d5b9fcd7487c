/*
 * Forwards a view click to one of two static handlers, chosen by the classId that the constructor
 * sets. With 0, the stored r3_2, the g3_2 and the view go to r3_2.b. With 1, the stored view
 * holder, the DetailAdapter and the view go to DetailAdapter.a. Both Object fields keep the
 * constructor arguments untyped and are cast back when the click arrives.
 */
package ad.event.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.g3_2;
import com.my.target.r3_2;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

public final class ClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;

    public ClickListener(RecyclerView.ViewHolder viewHolder, PLYSubscriptionDetailTvFragment.DetailAdapter detailAdapter) {
        this.classId = 1;
        this.first = viewHolder;
        this.second = detailAdapter;
    }

    public ClickListener(r3_2 owner, g3_2 item) {
        this.classId = 0;
        this.first = owner;
        this.second = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.classId) {
            case 0:
                r3_2.b((r3_2) this.first, (g3_2) this.second, view);
                break;
            // Only the view-holder constructor sets classId to 1, so this branch's casts match
            // what that constructor stored.
            default:
                PLYSubscriptionDetailTvFragment.DetailAdapter.a((RecyclerView.ViewHolder) this.first, (PLYSubscriptionDetailTvFragment.DetailAdapter) this.second, view);
                break;
        }
    }
}
