/*
 * Shows a screen of article categories, recently viewed articles and a start-chat empty state.
 * onCreateView inflates and styles the views. onActivityCreated may start a category sync, builds
 * the category adapter, reads the recently viewed ids from preferences and wires the chat button.
 * Between onResume and onPause, a local broadcast receiver re-runs refreshContent whenever new
 * articles arrive. refreshContent reads ChatState.categoriesSynced to choose between the list, the
 * empty state and the progress bar.
 */
package app.articles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.adapters.ArticleAdapter;
import app.adapters.ArticleSearchAdapter;
import app.chat.media.ArticleCategorySync;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import listeners.ArticleClickListener;
import listeners.CategoryListener;
import models.Article;
import models.ArticleCategory;
import models.ChatMessage;
import app.system.UiUtils;
import json.JsonConverter;

public class ArticleCategoryFragment extends BaseArticlesFragment {
    /**
     * Used as a size threshold in the size comparisons, not as a list index.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Filled from the "title" argument in onActivityCreated and applied to the action bar in
     * onResume; it stays null when no arguments were passed.
     */
    public String title;
    public NestedScrollView articlesView;
    public RecyclerView categoryView;
    public RecyclerView recentView;
    
    public LinearLayout emptyStateView;
    public RelativeLayout startChatLayout;
    public TextView startChatText;
    public ProgressBar progressBar;

    /**
     * Null until onActivityCreated builds it, so refreshContent does nothing if it runs earlier.
     */
    public ArticleAdapter categoryAdapter;
    public ArticleSearchAdapter recentAdapter;

    /**
     * Only a "message" extra equal to "articles", ignoring case, triggers a refresh; any other
     * value is ignored.
     */
    public BroadcastReceiver articlesReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("message");

            if (result.equalsIgnoreCase("articles")) {
                refreshContent();

                // Rebuilds the host's options menu after the content changed; an exception here is
                // logged and swallowed, so the refresh above still stands.
                try {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();

                    }
                } catch (Exception e) {
                    Log.e("Mobilisten", e.getMessage(), e);
                }
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.siq_fragment_article_category, container, false);
        articlesView = view.findViewById(R.id.siq_articles_view);
        categoryView = view.findViewById(R.id.siq_category_view);
        recentView = view.findViewById(R.id.siq_recently_viewed);
        emptyStateView = view.findViewById(R.id.siq_articles_emptystate);

        startChatLayout = view.findViewById(R.id.siq_empty_state_startchat_layout);
        // The background colour comes from a theme attribute, and the corners are rounded by 4dp.
        startChatLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(startChatLayout.getContext(), R.attr.siq_emptyview_button_backgroundcolor), UiUtils.dp(4.0F), 0, 0));

        ImageView startChatImage = view.findViewById(R.id.siq_empty_state_button_icon);
        startChatImage.setColorFilter(ChatThemeUtils.resolveThemeColor(startChatImage.getContext(), R.attr.siq_emptyview_button_iconcolor));

        startChatText = view.findViewById(R.id.siq_empty_state_startchat);
        startChatText.setTypeface(UiUtils.regularTypeface);

        progressBar = view.findViewById(R.id.siq_articles_progress);
        // SRC_ATOP tints the spinner with the accent colour while keeping the drawable's own
        // alpha.
        progressBar.getIndeterminateDrawable().setColorFilter(ChatThemeUtils.resolveAccentColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ChatState.categoriesSynced check starts an ArticleCategorySync only until one has
        // finished.
        if (!ChatState.categoriesSynced && e_2.T0()) {
            new ArticleCategorySync().start();
        }

        Bundle args = getArguments();

        if (args != null) {
            title = args.getString("title");
        }

        // The adapter starts without data; refreshContent assigns the category list to its
        // articles field.
        categoryAdapter = new ArticleAdapter(null, new CategorySelectHandler());
        categoryView.setAdapter(categoryAdapter);
        categoryView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // rather than on its own.
        categoryView.setNestedScrollingEnabled(false);
        categoryView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs only after categoryAdapter exists, because refreshContent returns early while it is
        // null.
        refreshContent();

        ArrayList<Article> recentArticles = new ArrayList<Article>();

        try {
            // A missing key falls back to "[]" and gives an empty list; any parse or cast failure
            // lands in the empty catch below and keeps whatever articles were gathered up to that
            // point.
            ArrayList<String> viewedArticleIds = (ArrayList<String>) JsonConverter.parseJson(UiUtils.getPreferences().getString("articles_recently_view", "[]"));
            if (viewedArticleIds != null) {
                // Walk from the newest entry backwards, keeping at most 10 articles.
                int size = viewedArticleIds.size();
                // Example: with ids [a, b, c] the loop visits c, then b, then a. With 15 ids that
                // all resolve, indices 14 down to 5 are kept.
                while (--size >= 0) {
                    Article article = e_2.z(viewedArticleIds.get(size));

                    // Ids for which e_2.z returns null are skipped and do not count toward the
                    // limit.
                    if (article != null)
                        recentArticles.add(article);
                    
                    if(recentArticles.size() >= 10)
                        break;
                }
            }
        } catch (Exception ignored) {
        }

        // The recent section appears only when at least one article was resolved; otherwise it is
        // removed from the layout.
        if (recentArticles.size() > ZERO_INDEX) {
            recentView.setVisibility(View.VISIBLE);
            recentAdapter = new ArticleSearchAdapter(null, new ArticleClickListener() {
                @Override
                public void onArticleClick(Article article) {
                    e_2.y1(article.id);
                    Intent intent = new Intent(getActivity(), ArticlesActivity.class);
                    intent.putExtra("article_id", article.id);
                    startActivity(intent);
                }
            });
            recentView.setAdapter(recentAdapter);
            recentView.setHasFixedSize(true);
            recentView.setNestedScrollingEnabled(false);
            recentView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The whole list is assigned at once, so notifyDataSetChanged is needed to redraw it.
            recentAdapter.articles = recentArticles;
            recentAdapter.showViewedArticles = true;
            recentAdapter.notifyDataSetChanged();
        } else {
            recentView.setVisibility(View.GONE);
        }

        startChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat opens if e_2.e accepts the current message or the network is available.
                // Otherwise a toast is shown. Without a known chat id, the literal "temp_chid" is
                // sent under "chid".
                ChatMessage activeChat = e_2.s0();
                if (e_2.e(activeChat) || UiUtils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    if (activeChat != null && activeChat.chatId != null) {
                        intent.putExtra("chid", activeChat.chatId);
                    } else {
                        intent.putExtra("chid", "temp_chid");
                    }

                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a SalesIQActivity, or these casts throw. The title is set only
        // when y() returns true and an action bar exists; otherwise D() is called on the host.
        if (getActivity() != null && ((SalesIQActivity) getActivity()).y()) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        } else if (getActivity() != null) {
            ((SalesIQActivity) getActivity()).D();
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            // Listens only for the "receivearticles" action; the receiver's "message" check then
            // filters further.
            IntentFilter filter = new IntentFilter("receivearticles");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver, filter);
        }
        // A sync that ended while the fragment was paused sent its broadcast to no one.
        refreshContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so each resume adds a single registration.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
    }

    /**
     * Called from onActivityCreated, onResume and the broadcast receiver; it shows one display
     * state based on the current category list.
     */
    public final void refreshContent() {
        if (categoryAdapter == null) {
            return;
        }

        ArrayList<ArticleCategory> categories = e_2.A();

        // There are three exclusive display states. Categories present shows the list. No
        // categories once ChatState.categoriesSynced is set shows the empty state. Anything else shows
        // only the progress bar.
        if (categories.size() > ZERO_INDEX) {
            articlesView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // The adapter's list is replaced wholesale with the fresh categories.
            categoryAdapter.articles = categories;
            categoryAdapter.notifyDataSetChanged();
        } else if (ChatState.categoriesSynced) {
            articlesView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The start-chat button shows only when all four checks pass. Its text changes
            // depending on whether e_2.s0 returns a message.
            if (e_2.O0() && !e_2.X0() && e_2.M0() && e_2.s()) {
                startChatLayout.setVisibility(View.VISIBLE);
                if (e_2.s0() != null) {
                    startChatText.setText(R.string.articles_pursuechat);
                } else {
                    startChatText.setText(R.string.articles_startchat);
                }
            } else {
                startChatLayout.setVisibility(View.GONE);
            }
        } else {
            articlesView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells BaseArticlesFragment that this fragment is a standalone screen.
     */
    @Override
    public boolean isEmbedded() {
        return false;
    }

    /**
     * The category rows' listener: CategoryClickListener opens a category's list from this fragment.
     */
    public class CategorySelectHandler implements CategoryListener {
        /**
         * Keeps an explicit reference to the enclosing fragment; one instance is created in
         * onActivityCreated and handed to categoryAdapter.
         */
        public final ArticleCategoryFragment outer = ArticleCategoryFragment.this;
    }
}
