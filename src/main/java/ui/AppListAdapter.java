/*
 * Lists resolved apps with their label and icon, and reports the picked app's package name through
 * OnAppSelectedListener. onCreateViewHolder inflates a row, and onBindViewHolder fills it and
 * attaches an AppClickListener, which reads listener from this adapter when the row is clicked.
 */
package ui;

import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.d1_2;
import com.pelteno.qr.scanner.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends RecyclerView.Adapter {

    public final OnAppSelectedListener listener;
    /**
     * Public and replaceable. getItemCount reads its size, so after a new list is assigned the
     * RecyclerView must be notified for the rows to match.
     */
    public List<? extends ResolveInfo> apps;

    public AppListAdapter(OnAppSelectedListener listener) {
        super();
        // A null listener is rejected here, so clicks can call it without a null test.
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.listener = listener;
        this.apps = kotlin.collections.u_2.c;
    }

    public int getItemCount() {
        return apps.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder vh = (AppViewHolder) holder;
        Intrinsics.checkNotNullParameter(vh, "holder");

        // The label and icon are loaded through the application context's PackageManager on each
        // bind.
        ResolveInfo app = (ResolveInfo) apps.get(position);
        int lastIndex = d1_2.h(apps);
        boolean last = (position == lastIndex);
        Intrinsics.checkNotNullParameter(app, "app");

        ((TextView) vh.itemView.findViewById(R.id.text_view)).setText((CharSequence) app.loadLabel(vh.itemView.getContext().getApplicationContext().getPackageManager()));
        ((ImageView) vh.itemView.findViewById(R.id.image_view)).setImageDrawable(app.loadIcon(vh.itemView.getContext().getApplicationContext().getPackageManager()));
        View delimiter = vh.itemView.findViewById(R.id.delimiter);
        Intrinsics.checkNotNullExpressionValue(delimiter, "itemView.delimiter");
        // Visibility 4 is INVISIBLE and 0 is VISIBLE. On the row where last is true the delimiter
        // is hidden but keeps its space; on every other row it shows.
        delimiter.setVisibility(last ? 4 : 0);
        vh.itemView.setOnClickListener(new AppClickListener(this, app));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new AppViewHolder(itemView);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public AppViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnAppSelectedListener {
        void onAppSelected(String app);
    }
}
