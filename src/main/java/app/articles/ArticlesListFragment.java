/*
 * Shows the articles of one category, or of all categories, as a list, a loading spinner or an
 * empty state with an optional start-chat button. onCreateView inflates and themes the views, and
 * onActivityCreated then reads the arguments, starts a fetch when the category is not yet recorded
 * in ChatState.ARTICLE_IDS, and attaches the adapter and the button's click handler. onResume
 * reloads the items, sets the action bar title and registers a local broadcast receiver for
 * "receivearticles"; onPause removes it. Every refresh ends in updateView, which chooses which of
 * the three states is visible from the fetched items and ARTICLE_IDS.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.adapters.ArticleViewsAdapter;
import app.chat.media.ArticlesFetchTask;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import listeners.ArticleListener;
import models.Article;
import models.ChatMessage;
import app.system.UiUtils;

public class ArticlesListFragment extends BaseArticlesFragment {
    public ArticleViewsAdapter adapter;
    public RecyclerView categoryView;
    public LinearLayout emptyStateView;
    public RelativeLayout startChatLayout;
    public TextView startChatText;
    public ProgressBar progressBar;
    public String categoryId;
    public String title;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered only between onResume and onPause, and acts only when the "message" extra equals
     * "articles" ignoring case, then redraws the list and the options menu.
     */
    public BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("message").equalsIgnoreCase("articles")) {
                updateView();
                try{
                    // Any exception here, such as the fragment having no activity, is logged and
                    // not rethrown, so the list refresh above still stands.
                    getActivity().invalidateOptionsMenu();
                }catch(Exception ex){
                    Log.e("Mobilisten", ex.getMessage(), ex);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// Without arguments both fields keep their current values, which are null on first
		// creation.
		Bundle bundle = getArguments();
		if(bundle != null) {
			categoryId = bundle.getString("category_id");
			title = bundle.getString("title");
		}
        // A missing category id stands for all articles
        if(categoryId == null ? !ChatState.ARTICLE_IDS.contains("all") : !ChatState.ARTICLE_IDS.contains(categoryId)) {
            // The fetch starts only when the category is missing from ARTICLE_IDS and e_2.T0()
            // also holds; otherwise the view relies on articles already held.
            if(e_2.T0())
                new ArticlesFetchTask(categoryId, 99).start();
        }
		// The adapter starts with no items; the updateView call below fills it with the list from
		// e_2.B(categoryId).
		adapter = new ArticleViewsAdapter(null, new ArticleSelectHandler()) ;
        categoryView.setAdapter(adapter);
        categoryView.setHasFixedSize(true);
        categoryView.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateView();
        startChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessage chatMessage = e_2.s0();
                // Chat opens when e_2.e(chatMessage) holds or the network is available; otherwise
                // only a no-internet toast is shown.
                if (e_2.e(chatMessage) || UiUtils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // An existing chat is reopened by its id; without one the placeholder id
                    // "temp_chid" is passed.
                    if(chatMessage != null && chatMessage.chatId != null) {
                        intent.putExtra("chid",chatMessage.chatId);
                    } else {
                        intent.putExtra("chid","temp_chid");
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onActivityCreated and updateView use the views found here, so this must run before them.
        View view = inflater.inflate(R.layout.siq_fragment_articles_list, container, false);
		categoryView = view.findViewById(R.id.siq_category_view);
		emptyStateView = view.findViewById(R.id.siq_articles_emptystate);
        startChatLayout = view.findViewById(R.id.siq_empty_state_startchat_layout);
		startChatLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(startChatLayout.getContext(), R.attr.siq_emptyview_button_backgroundcolor), UiUtils.dpToPx(4.0F),0,0));
		ImageView emptyIcon = view.findViewById(R.id.siq_empty_state_button_icon);
		emptyIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(emptyIcon.getContext(), R.attr.siq_emptyview_button_iconcolor));
        startChatText = view.findViewById(R.id.siq_empty_state_startchat);
        startChatText.setTypeface(UiUtils.textTypeface);
        progressBar = view.findViewById(R.id.siq_articles_progress);
		// SRC_ATOP tints the spinner's drawn pixels with the accent colour and keeps its shape.
		progressBar.getIndeterminateDrawable().setColorFilter(ChatThemeUtils.resolveAccentColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so broadcasts arriving while
        // paused are not handled.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(articlesReceiver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Items are reloaded on every return, so articles fetched while the fragment was in the
        // background appear at once.
        this.adapter.items = e_2.B(categoryId);
        adapter.notifyDataSetChanged();
        updateView();
        // When y() holds, the title argument is shown in the support action bar; otherwise the
        // activity's D() is called instead.
        if(((SalesIQActivity)getActivity()).y())
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        else
            ((SalesIQActivity)getActivity()).D();
        getActivity().invalidateOptionsMenu();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(articlesReceiver,  new IntentFilter("receivearticles"));
    }

    @Override
    public boolean isEmbedded() {
        // Returns false, so this fragment reports itself as not embedded.
        return false;
    }

    /**
     * The article rows' listener: ArticleClickListener opens an article from this fragment.
     */
    public class ArticleSelectHandler implements ArticleListener {
        /**
         * Gives the listener access to the fragment that created it.
         */
        public final ArticlesListFragment outer = ArticlesListFragment.this;
    }

    /**
     * Chooses one of three states. With articles present, the list is shown. With none and the key
     * (categoryId, or "all" when null) already in ARTICLE_IDS, the empty state is shown. Otherwise
     * a fetch is taken to be pending and only the spinner is shown.
     */
    public final void updateView() {
        // Returns early when called before onActivityCreated has created the adapter, since the
        // views may not be wired yet.
        if(adapter == null) return;
        ArrayList<Article> articles = e_2.B(categoryId);
        if(articles.size() > 0){
            categoryView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            adapter.items = articles;
            adapter.notifyDataSetChanged();
        }
        else {
            boolean articlesLoaded = categoryId == null ? ChatState.ARTICLE_IDS.contains("all") : ChatState.ARTICLE_IDS.contains(categoryId);
            if (articlesLoaded) {
                categoryView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The start-chat button shows only when O0() is true, X0() is false, and both M0()
                // and s() are true. Its text then depends on whether e_2.s0() returns an existing
                // chat message.
                if(e_2.O0() && !e_2.X0()) {
                    if (e_2.M0() && e_2.s()) {
                        startChatLayout.setVisibility(View.VISIBLE);
                        if (e_2.s0() != null) {
                            startChatText.setText(R.string.articles_pursuechat);
                        } else {
                            startChatText.setText(R.string.articles_startchat);
                        }
                    } else {
                        startChatLayout.setVisibility(View.GONE);
                    }
                }else{
                    startChatLayout.setVisibility(View.GONE);
                }
            } else {
                categoryView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
