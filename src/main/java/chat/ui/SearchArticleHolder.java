/*
 * Holds the views of one article search row: a bold header and a regular-weight title inside a
 * title layout. It also keeps the article click listener passed in, and binds no data itself.
 */
package chat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ArticleClickListener;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;

public class SearchArticleHolder
extends RecyclerView.ViewHolder {
    public ArticleClickListener callback;
    public TextView headerText;
    public TextView articleTitle;
    public LinearLayout titleLayout;

    /**
     * Views are found, and their typefaces set, once at construction.
     */
    public SearchArticleHolder(View view, ArticleClickListener articleClickListener) {
        super(view);
        this.callback = articleClickListener;
        this.headerText = (TextView) view.findViewById(R.id.siq_search_header);
        this.headerText.setTypeface(UiUtils.boldTypeface);
        this.articleTitle = (TextView) view.findViewById(R.id.siq_search_article_title);
        this.articleTitle.setTypeface(UiUtils.regularTypeface);
        this.titleLayout = (LinearLayout) view.findViewById(R.id.siq_search_title_layout);
    }
}
