package com.zoho.desk.asap.common.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

/**
 * A help-center list that asks for its next page when scrolled to its end: while the page loads it shows one more row, a
 * progress bar (type 102); a list under a floating button ends with an empty row (type 103) that keeps the last item
 * clear of it. The rows of the list itself are the subclass's. Images of a signed-in user's portal load with the user's
 * token.
 */
public abstract class DeskLoadmoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public String currentToken;
    public boolean loading;

    public DeskLoadmoreAdapter(RecyclerView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (loading || onLoadMoreListener == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        // the next page handed in ends the loading
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
            }
        });
        if (ZohoDeskPortalSDK.getInstance(recyclerView.getContext()).isUserSignedIn()) {
            ZohoDeskAPIImpl.getInstance().getToken(new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String token) {
                    currentToken = token;
                }

                @Override
                public void onException(ZDPortalException exception) {
                }
            });
        }
    }

    public final boolean isLoading() {
        return loading;
    }

    /** Whether a floating button lies over the list's end. */
    public boolean hasFab() {
        return false;
    }

    public abstract void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup viewGroup, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 102 || viewType == 103) {
            View row = viewType == 102 ? new ProgressBar(viewGroup.getContext()) : new View(viewGroup.getContext());
            int height = (int) (viewGroup.getResources().getDisplayMetrics().density * (viewType == 102 ? 48 : 80));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return onCreateNormalItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() != 102 && viewHolder.getItemViewType() != 103) {
            onBindNormalItemView(viewHolder, position);
        }
    }
}
