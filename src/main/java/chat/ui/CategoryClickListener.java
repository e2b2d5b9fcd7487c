/*
 * Opens the article list for one category when a category row is tapped. It puts the category's id
 * and name into a Bundle, attaches it to a new ArticlesListFragment, and swaps that fragment into
 * the article frame of the handler's activity.
 */
package chat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;

import app.articles.ArticlesListFragment;
import app.articles.ArticleCategoryFragment;
import models.ArticleCategory;

public class CategoryClickListener implements View.OnClickListener {

    public final DepartmentViewHolder holder;
    public final ArticleCategory category;

    public CategoryClickListener(DepartmentViewHolder holder, ArticleCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener; when set, it must be a
        // ArticleCategoryFragment.CategorySelectHandler, whose outer fragment supplies the activity.
        if (holder.listener != null) {
            ArticleCategoryFragment.CategorySelectHandler handler = (ArticleCategoryFragment.CategorySelectHandler) holder.listener;
            Bundle bundle = new Bundle();
            // The keys "category_id" and "title" carry the category's id and display name to the
            // new fragment.
            bundle.putString("category_id", category.id);
            bundle.putString("title", category.name);
            Fragment fragment = new ArticlesListFragment();
            fragment.setArguments(bundle);
            // replace removes whatever fragment is in siq_article_base_frame, and the back-stack
            // entry lets Back return to it; commitAllowingStateLoss lets the commit run even after
            // the activity's state is saved, and the change is lost if that state is restored.
            handler.outer.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.siq_article_base_frame, fragment, ArticlesListFragment.class.getName())
                    .addToBackStack(ArticlesListFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
