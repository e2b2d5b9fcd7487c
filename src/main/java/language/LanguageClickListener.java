/*
 * Handles a click on one language row by passing the row's bound position, item and view to the
 * adapter's listener. The listener is read from the adapter at click time, so one set after
 * binding still receives clicks, and nothing happens while it is null.
 */
package language;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import listeners.OnItemClickListener;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;
    public final LanguageItem data;
    public final LanguageAdapter.LanguageViewHolder holder;

    public LanguageClickListener(LanguageAdapter adapter, int position, LanguageItem data, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        LanguageAdapter.LanguageViewHolder holder2 = holder;
        int position2 = position;
        LanguageItem data2 = data;
        LanguageAdapter adapter2 = adapter;
        // These checks throw if any captured value is null, before the listener is reached.
        Intrinsics.checkNotNullParameter(adapter2, "this$0");

        Intrinsics.checkNotNullParameter(data2, "$data");

        Intrinsics.checkNotNullParameter(holder2, "this$1");

        OnItemClickListener<Object> onItemClickListener = adapter2.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position2, data2, null, holder2.itemView);
        }
    }
}
