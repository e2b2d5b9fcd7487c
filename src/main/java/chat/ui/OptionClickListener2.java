/*
 * Reports a product option tap to the ChatActionHandler, passing the adapter's message and the
 * row's position at the moment of the tap. That position is RecyclerView.NO_POSITION (-1) if the
 * row is no longer bound.
 */
package chat.ui;

import android.view.View;

import app.articles.ChatActionHandler;

public class OptionClickListener2 implements View.OnClickListener {

    public final SingleProductHolder.ProductAdapter holder;
    public final SingleProductHolder.ProductAdapter.ProductItemHolder viewHolder;

    public OptionClickListener2(SingleProductHolder.ProductAdapter holder, SingleProductHolder.ProductAdapter.ProductItemHolder viewHolder) {

        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        ((ChatActionHandler) holder.outer.actionListener).onOptionClick(holder.message, viewHolder.getAdapterPosition());
    }
}
