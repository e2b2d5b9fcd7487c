/*
 * Binds a list of ArticleCategory items into RecyclerView rows, each showing a theme-matched
 * article icon, the category name and an article count in singular or plural form. Row views come
 * from the siq_item_article_dept layout and are wrapped in a DepartmentViewHolder that receives
 * the listener when it is created. Each bind attaches a CategoryClickListener that carries that
 * row's holder and category.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.actions.ViewInflater;
import app.chat.media.ChatThemeUtils;
import chat.ui.CategoryClickListener;
import chat.ui.DepartmentViewHolder;
import listeners.CategoryListener;
import models.ArticleCategory;

public class ArticleAdapter extends RecyclerView.Adapter {

    public CategoryListener listener;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind ever runs.
     */
    public ArrayList<ArticleCategory> articles = null;

    public ArticleAdapter(ArrayList<ArticleCategory> dept, CategoryListener listener) {
        this.listener = listener;
        this.articles = dept;
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DepartmentViewHolder componentViewHolder = (DepartmentViewHolder) holder;
        ArticleCategory data = articles.get(position);

        // The theme name is compared case-insensitively with DARK; any other name, including null,
        // falls through to the light icon.
        if ("DARK".equalsIgnoreCase(ChatThemeUtils.getThemeName(componentViewHolder.iconImage.getContext()))) {
            componentViewHolder.iconImage.setImageDrawable(componentViewHolder.iconImage.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article_dark));
        } else {
            componentViewHolder.iconImage.setImageDrawable(componentViewHolder.iconImage.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article));
        }

        componentViewHolder.nameText.setText(e_2.x1(data.name));
        String labelText = "";
		
        // Only counts above 1 take the plural string, so 0 and 1 both use articles_counts_one; for
        // example, a count of 3 formats articles_counts_many with 3.
        if (data.articleCount > 1) {
            labelText = String.format(componentViewHolder.countText.getContext().getString(R.string.articles_counts_many), data.articleCount);
        } else {
            labelText = String.format(componentViewHolder.countText.getContext().getString(R.string.articles_counts_one), data.articleCount);
        }
        componentViewHolder.countText.setText(labelText);
        // A new click listener is made on every bind, so a recycled row always carries the
        // category now at its position.
        componentViewHolder.itemView.setOnClickListener(new CategoryClickListener(componentViewHolder, data));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DepartmentViewHolder(ViewInflater.inflate(parent, R.layout.siq_item_article_dept, parent, false), listener);
    }

}
