/*
 * Records where the outer product list comes to rest. The position is saved only when scrolling
 * becomes idle, so positions passed during a fling are not stored.
 */
package chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final SingleProductHolder.ProductAdapter holder;

    public ScrollStateListener(SingleProductHolder.ProductAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Uses the outer holder's recycler instead of the recyclerView argument, and assumes
            // its layout manager is a LinearLayoutManager.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) holder.outer.recycler.getLayoutManager());
            holder.outer.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        }
    }
}
