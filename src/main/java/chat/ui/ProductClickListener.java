/*
 * Handles a tap on a product image by asking the enclosing card's actionListener2, cast to
 * ChatActionHandler, to open the card message's image at that product's position.
 */
package chat.ui;

import android.view.View;

import app.articles.ChatActionHandler;

public class ProductClickListener implements View.OnClickListener{
    public final ProductCardHolder.ProductListAdapter adapter;
    public final ProductCardHolder.ProductListAdapter.ProductViewHolder holder;


    public ProductClickListener(ProductCardHolder.ProductListAdapter adapter,ProductCardHolder.ProductListAdapter.ProductViewHolder holder ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position is read when the image is tapped, not when the row was bound.
     */
    @Override
    public void onClick(View view) {
       ((ChatActionHandler) this.adapter.cardHolder.actionListener2).openBotCardImageAt(this.adapter.message,holder.getAdapterPosition());
    }
}
