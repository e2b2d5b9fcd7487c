/*
 * Feeds a RecyclerView with a mixed help-center list of categories, subcategories, articles,
 * section-header strings and search-history entries, plus a trailing loading row while the base
 * adapter reports loading. getItemViewType maps each element of items to a type number, and
 * onCreateNormalItemViewHolder inflates the matching holder. onBindNormalItemView fills that
 * holder and stores the row's ids, titles and counts as view tags. Each holder's click listener
 * reads those tags back and forwards them to adapterContract and activityContract, so binding must
 * set every tag a listener reads. Titles pass through highlightMatch, which colours the first
 * occurrence of searchQuery in the theme accent colour.
 */
package app.kb.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;

import help.KbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class KbListAdapter extends DeskLoadmoreAdapter {
    /**
     * Receives category and article clicks; when it is null, those listeners return without
     * notifying either contract.
     */
    public KBFragmentContract.ListFragmentActivityContract activityContract;
    /**
     * Optional listener, told before activityContract on category and article clicks, and the only
     * one told about search-history clicks.
     */
    public KBFragmentContract.ListFragmentAdapterContract adapterContract;
    public Context context;
    /**
     * Accent colour as a "#rrggbb" string built in the constructor and parsed by highlightMatch on
     * every highlighted bind.
     */
    public String highlightColor;
    /**
     * Mixed rows of KBCategoryEntitiy, KBArticleEntity, DeskSearchHistoryEntity or String; the
     * class of each element decides its view type.
     */
    public List items = new ArrayList();
    /**
     * Matched against lower-cased titles, so only a lower-case query can find matches; null or
     * empty turns highlighting off.
     */
    public String searchQuery;

    public final class ArticleViewHolder extends BaseKbViewHolder {
        public ArticleViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    if (KbListAdapter.this.activityContract != null) {
                        // Id and title come from the tags that onBindNormalItemView sets for type
                        // 2 rows.
                        String articleId = (String) view2.getTag(R.id.kb_article_id);
                        String articleTitle = (String) view2.getTag(R.id.kb_article_title);
                        KBFragmentContract.ListFragmentAdapterContract listFragmentAdapterContract = KbListAdapter.this.adapterContract;
                        if (listFragmentAdapterContract != null) {
                            listFragmentAdapterContract.onArticleItemClicked(articleId, articleTitle);
                        }
                        // This contract takes title first and id second, the reverse of the
                        // adapterContract call above.
                        KbListAdapter.this.activityContract.onArticleItemClicked(articleTitle, articleId);
                    }
                }
            });
        }
    }

    /**
     * Looks up all five views of the category layout; findViewById returns null for any view a
     * given layout lacks, so each subclass relies only on the fields its own layout contains.
     */
    public abstract static class BaseKbViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public ImageView logoImage;
        public TextView logoView;
        public TextView nameView;
        public TextView titleView;

        public BaseKbViewHolder(View view) {
            super(view);
            this.logoView = (TextView) view.findViewById(R.id.deskCategoryLogo);
            this.logoImage = (ImageView) view.findViewById(R.id.deskCategoryLogoImage);
            this.titleView = (TextView) view.findViewById(R.id.deskCategoryTitle);
            this.nameView = (TextView) view.findViewById(R.id.deskCategoryName);
            this.descriptionView = (TextView) view.findViewById(R.id.deskCategoryDescription);
        }
    }

    /**
     * Shares its layout with SectionViewHolder; showing the title layout and hiding the name
     * layout is what makes it a category row.
     */
    public final class CategoryViewHolder extends BaseKbViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
            // The constructor runs once per inflated view, and no bind touches these two layouts,
            // so this visibility stays fixed for every row the holder later shows.
            view.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    // Without activityContract the click does nothing, and adapterContract is not
                    // told either.
                    if (KbListAdapter.this.activityContract != null) {
                        String parentCategoryId = (String) view2.getTag(R.id.kb_parent_category_id);
                        String rootCategoryId = (String) view2.getTag(R.id.kb_root_category_id);
                        String categoryId = (String) view2.getTag(R.id.kb_category_id);
                        String categoryTitle = (String) view2.getTag(R.id.kb_category_title);
                        // All six values come from the tags that the type 0 branch of
                        // onBindNormalItemView sets.
                        String articlesCount = (String) view2.getTag(R.id.kb_articles_count);
                        String sectionsCount = (String) view2.getTag(R.id.kb_sections_count);
                        KBFragmentContract.ListFragmentAdapterContract listFragmentAdapterContract = KbListAdapter.this.adapterContract;
                        if (listFragmentAdapterContract != null) {
                            listFragmentAdapterContract.onCategoryItemClicked(categoryId, categoryTitle);
                        }
                        // Argument order is title, id, parent, root, articles count, sections
                        // count, unlike the two-argument call above, which takes the id first.
                        KbListAdapter.this.activityContract.onKBCategoryItemClicked(categoryTitle, categoryId, parentCategoryId, rootCategoryId, articlesCount, sectionsCount);
                    }
                }
            });
        }
    }

    public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView searchText;

        public SearchHistoryViewHolder(View view) {
            super(view);
            this.searchText = (TextView) view.findViewById(R.id.deskhelpsearch);
            TextView textView = (TextView) view.findViewById(R.id.deskCategoryTitle);
            this.icon = (ImageView) view.findViewById(R.id.deskSuggestionType);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    KBFragmentContract.ListFragmentAdapterContract listFragmentAdapterContract = KbListAdapter.this.adapterContract;
                    if (listFragmentAdapterContract != null) {
                        // The search text is the keyless tag set by the type 6 bind.
                        listFragmentAdapterContract.onSearchHistoryItemClicked((String) view2.getTag());
                    }
                }
            });
        }
    }

    public static final class SectionViewHolder extends BaseKbViewHolder {
        public SectionViewHolder(View view) {
            super(view);
            // Same layout as a category row, but with the name layout shown instead of the title;
            // no click listener is set, so section headers don't react to taps.
            view.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.GONE);
            view.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.VISIBLE);
        }
    }

    public final class SubcategoryViewHolder extends BaseKbViewHolder {
        public TextView articlesCountView;

        public SubcategoryViewHolder(View view) {
            super(view);
            view.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            // Only subcategory rows look up this count view, which onBindNormalItemView shows only
            // for a positive article count.
            this.articlesCountView = (TextView) view.findViewById(R.id.deskCategorySection);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    // Same tag reading and notification order as CategoryViewHolder; the tags come
                    // from the type 1 bind.
                    if (KbListAdapter.this.activityContract != null) {
                        String parentCategoryId = (String) view2.getTag(R.id.kb_parent_category_id);
                        String rootCategoryId = (String) view2.getTag(R.id.kb_root_category_id);
                        String categoryId = (String) view2.getTag(R.id.kb_category_id);
                        String categoryTitle = (String) view2.getTag(R.id.kb_category_title);
                        String articlesCount = (String) view2.getTag(R.id.kb_articles_count);
                        String sectionsCount = (String) view2.getTag(R.id.kb_sections_count);
                        KBFragmentContract.ListFragmentAdapterContract listFragmentAdapterContract = KbListAdapter.this.adapterContract;
                        if (listFragmentAdapterContract != null) {
                            listFragmentAdapterContract.onCategoryItemClicked(categoryId, categoryTitle);
                        }
                        KbListAdapter.this.activityContract.onKBCategoryItemClicked(categoryTitle, categoryId, parentCategoryId, rootCategoryId, articlesCount, sectionsCount);
                    }
                }
            });
        }
    }

    /**
     * The accent colour is resolved once here from the given context, so a theme change after
     * construction does not reach highlightColor.
     */
    public KbListAdapter(RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener, Context context2) {
        super(recyclerView, onLoadMoreListener);
        new HashMap();
        this.context = context2;
        TypedValue typedValue = new TypedValue();
        context2.obtainStyledAttributes(typedValue.data, new int[]{com.applovin.sdk.R.attr.colorPrimary}).recycle();
        // Example: an accent of 0xFF2196F3 gives the hex "ff2196f3", and substring(2) drops the
        // alpha byte to yield "#2196f3".
        this.highlightColor = "#" + Integer.toHexString(DeskCommonUtil.getThemeColor(context2, com.applovin.sdk.R.attr.colorAccent, R.color.desk_light_theme_accentColor)).substring(2);
    }

    /**
     * The search runs on a lower-cased copy while the span goes on the original text, so the
     * original casing survives. Example: "Reset Password" with query "pass" lowers to "reset
     * password", finds index 6 and colours characters 6 to 10, which is "Pass". Only the first
     * occurrence is coloured; a null or empty query, or no match, returns the text with no spans.
     */
    public final SpannableString highlightMatch(String str) {
        SpannableString spannableString = new SpannableString(str);
        String lowerCase = str.toLowerCase();
        if (!(TextUtils.isEmpty(this.searchQuery) || lowerCase.indexOf(this.searchQuery, 0) == -1)) {
            int indexOf = lowerCase.indexOf(this.searchQuery);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(this.highlightColor)), indexOf, this.searchQuery.length() + indexOf, 33);
        }
        return spannableString;
    }

    @Override
    public final int getItemCount() {
        // Adds one row past the last item while loading, which getItemViewType reports as type
        // 102.
        return this.items.size() + (isLoading() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int i) {
        // The position right after the last item is the load-more row.
        if (i == this.items.size()) {
            return 102;
        }
        if (this.items.get(i) instanceof KBArticleEntity) {
            return 2;
        }
        if (this.items.get(i) instanceof DeskSearchHistoryEntity) {
            return 6;
        }
        if (this.items.get(i) instanceof KBCategoryEntitiy) {
            // Categories split on parentCategoryId: a non-empty parent gives 1 (subcategory), and
            // a null or empty one gives 0 (top-level category).
            return (TextUtils.isEmpty(((KBCategoryEntitiy) this.items.get(i)).getParentCategoryId()) ^ true) ? 1 : 0;
        }
        // Strings are section headers (3); any other class falls back to the category type 0.
        return this.items.get(i) instanceof String ? 3 : 0;
    }

    @Override
    public final void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the holder's view type without re-checking the item, so the holder and
        // items.get(i) must agree; changing items without notifying the adapter can make these
        // casts fail.
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                // Type 1: a subcategory row with its title and an optional article count.
                SubcategoryViewHolder subcategoryViewHolder = (SubcategoryViewHolder) viewHolder;
                KBCategoryEntitiy kBCategoryEntitiy = (KBCategoryEntitiy) this.items.get(i);
                KbHelper.getInstance();
                String displayName = KbHelper.getDisplayName(kBCategoryEntitiy);
                String id = kBCategoryEntitiy.getId();
                String parentCategoryId = kBCategoryEntitiy.getParentCategoryId();
                String rootCategId = kBCategoryEntitiy.getRootCategId();
                TypedValue typedValue = new TypedValue();
                subcategoryViewHolder.titleView.setText(highlightMatch(displayName));
                // Reset before the check because holders are recycled; a holder that last showed a
                // count would otherwise keep it for a row with none.
                subcategoryViewHolder.articlesCountView.setVisibility(View.GONE);
                // The count is read as a number, and 0 or less leaves the view hidden.
                if (Long.valueOf(kBCategoryEntitiy.getArticlesCount()).longValue() > 0) {
                    subcategoryViewHolder.articlesCountView.setText(this.context.getString(R.string.DeskPortal_Helpcenter_article_count_multiple, new Object[]{kBCategoryEntitiy.getArticlesCount()}));
                    subcategoryViewHolder.articlesCountView.setVisibility(View.VISIBLE);
                }
                // SubcategoryViewHolder's listener reads these tags, so each key written here must
                // match a key read there.
                subcategoryViewHolder.itemView.setTag(R.id.kb_category_id, id);
                subcategoryViewHolder.itemView.setTag(R.id.kb_parent_category_id, parentCategoryId);
                subcategoryViewHolder.itemView.setTag(R.id.kb_root_category_id, rootCategId);
                subcategoryViewHolder.itemView.setTag(R.id.kb_category_title, displayName);
                subcategoryViewHolder.itemView.setTag(R.id.kb_articles_count, kBCategoryEntitiy.getArticlesCount());
                subcategoryViewHolder.itemView.setTag(R.id.kb_sections_count, kBCategoryEntitiy.getSectionsCount());
            } else if (itemViewType == 2) {
                // Type 2: an article row, with the title highlighted and its id and plain title
                // kept in tags.
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
                KBArticleEntity kBArticleEntity = (KBArticleEntity) this.items.get(i);
                articleViewHolder.titleView.setText(highlightMatch(kBArticleEntity.getTitle()));
                articleViewHolder.itemView.setTag(R.id.kb_article_id, kBArticleEntity.getId());
                // The tag holds the raw title rather than the highlighted text, so the click
                // passes a plain string.
                articleViewHolder.itemView.setTag(R.id.kb_article_title, kBArticleEntity.getTitle());
            } else if (itemViewType != 3) {
                // Type 6: a search-history row; any other unmatched type binds nothing.
                if (itemViewType == 6) {
                    SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) viewHolder;
                    String value = ((DeskSearchHistoryEntity) this.items.get(i)).getValue();
                    searchHistoryViewHolder.searchText.setText(value);
                    searchHistoryViewHolder.icon.setImageResource(R.drawable.ic_action_search);
                    // A plain tag with no key, which SearchHistoryViewHolder's listener reads back
                    // as the clicked value.
                    searchHistoryViewHolder.itemView.setTag(value);
                }
                return;
            } else {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
                String str = (String) this.items.get(i);
                // The localised sections subheading is hidden only when it is the first row;
                // anywhere else it shows like any header. The match is an exact string comparison
                // against the localised text.
                if (str.equals(DeskCommonUtil.getInstance().getLocalisedString(this.context, R.string.DeskPortal_Helpcenter_sections_subheading)) && i == 0) {
                    getItemCount();
                    sectionViewHolder.nameView.setVisibility(View.GONE);
                    return;
                }
                // Set visible explicitly, since a recycled holder may have been hidden by the
                // branch above.
                sectionViewHolder.nameView.setVisibility(View.VISIBLE);
                sectionViewHolder.nameView.setText(str);
            }
        } else {
            // Type 0: a top-level category row with its title, logo and optional description.
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            KBCategoryEntitiy kBCategoryEntitiy2 = (KBCategoryEntitiy) this.items.get(i);
            KbHelper.getInstance();
            String displayName2 = KbHelper.getDisplayName(kBCategoryEntitiy2);
            String id2 = kBCategoryEntitiy2.getId();
            String parentCategoryId2 = kBCategoryEntitiy2.getParentCategoryId();
            String rootCategId2 = kBCategoryEntitiy2.getRootCategId();
            categoryViewHolder.titleView.setText(highlightMatch(displayName2));
            // Logo display is handed off with the display name, both logo views, the logo URL, the
            // category id and the inherited currentToken.
            DeskCommonUtil.showLogoText(this.context, displayName2, categoryViewHolder.logoImage, categoryViewHolder.logoView, kBCategoryEntitiy2.getLogoUrl(), id2, this.currentToken);
            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // description state.
            if (TextUtils.isEmpty(kBCategoryEntitiy2.getDescription())) {
                categoryViewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                categoryViewHolder.descriptionView.setVisibility(View.VISIBLE);
                categoryViewHolder.descriptionView.setText(kBCategoryEntitiy2.getDescription());
            }
            // The same six tags that CategoryViewHolder's listener reads back.
            categoryViewHolder.itemView.setTag(R.id.kb_parent_category_id, parentCategoryId2);
            categoryViewHolder.itemView.setTag(R.id.kb_root_category_id, rootCategId2);
            categoryViewHolder.itemView.setTag(R.id.kb_category_id, id2);
            categoryViewHolder.itemView.setTag(R.id.kb_category_title, displayName2);
            categoryViewHolder.itemView.setTag(R.id.kb_articles_count, kBCategoryEntitiy2.getArticlesCount());
            categoryViewHolder.itemView.setTag(R.id.kb_sections_count, kBCategoryEntitiy2.getSectionsCount());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup viewGroup, int i) {
        // Types 0 and 3 inflate the same category layout, and the holder constructors decide which
        // half of it shows. Type 102 is not handled here, and any unmatched type returns null.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new CategoryViewHolder(from.inflate(R.layout.layout_kb_category_holder, viewGroup, false));
        }
        if (i == 1) {
            return new SubcategoryViewHolder(from.inflate(R.layout.layout_kb_subcategory_holder, viewGroup, false));
        }
        if (i == 2) {
            return new ArticleViewHolder(from.inflate(R.layout.layout_article_holder, viewGroup, false));
        }
        if (i == 3) {
            return new SectionViewHolder(from.inflate(R.layout.layout_kb_category_holder, viewGroup, false));
        }
        if (i == 6) {
            return new SearchHistoryViewHolder(from.inflate(R.layout.layout_search_history_holder, viewGroup, false));
        }
        return null;
    }
}
