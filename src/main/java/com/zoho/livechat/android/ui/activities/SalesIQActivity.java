/*
 * Sets up the home screen: a pager of two tabs, a search box in the action bar, and a results list
 * laid over the tabs. A submitted query starts a server search. Its results come back as a local
 * "receivearticles" broadcast with the message "search_articles", and the articles are then read
 * locally for the query that the broadcast carries. Choosing a result opens ArticlesActivity with
 * its "article_id". Closing the search hides the list. The action bar title goes back to the home
 * title at start and whenever the back stack empties.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.utils.e_2;

import app.adapters.ArticleSearchAdapter;
import app.adapters.TabPagerAdapter;
import app.chat.media.ArticleSearchTask;
import app.core2.ChatSupport;
import listeners.ArticleClickListener;
import models.Article;

/**
 * The live chat's home: it starts the live chat and shows the visitor's conversations, from which a
 * chat opens or a new one starts, and the FAQ, whose categories, lists and search open articles.
 */
public class SalesIQActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Hidden until results arrive, and hidden again when the search box closes.
     */
    public RecyclerView searchList;
    public ArticleSearchAdapter searchAdapter;

    public BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("search_articles".equalsIgnoreCase(intent.getStringExtra("message"))) {
                // Uses the query carried by the broadcast, not the text now in the box, so the
                // list matches the search that answered.
                searchAdapter.articles = e_2.searchArticles(intent.getStringExtra("search_query"));
                searchAdapter.notifyDataSetChanged();
                searchList.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ChatSupport.ThemeSettings.themeRes);
        super.onCreate(savedInstanceState);
        SalesIQApplicationManager.start(getApplication());
        setContentView(R.layout.siq_activity_home);
        ViewPager pager = findViewById(R.id.siq_pager);
        // The fragment manager owns the pages, so they survive along with the activity's
        // fragments.
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), true, true));
        TabLayout tabs = findViewById(R.id.siq_tabs);
        tabs.setupWithViewPager(pager);
        // Titled after setupWithViewPager, which builds the tabs anew from the adapter; text set
        // earlier would be replaced.
        tabs.getTabAt(0).setText(R.string.livechat_home_tab_chats);
        tabs.getTabAt(1).setText(R.string.livechat_home_tab_faq);
        searchList = findViewById(R.id.siq_search_list);
        // Starts with no articles; the receiver fills the list when a search answers.
        searchAdapter = new ArticleSearchAdapter(null, new ArticleClickListener() {
            @Override
            public void onArticleClick(Article article) {
                Intent intent = new Intent(SalesIQActivity.this, ArticlesActivity.class);
                intent.putExtra("article_id", article.id);
                startActivity(intent);
            }
        });
        searchList.setAdapter(searchAdapter);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        // The same action carries other messages as well, so the receiver filters on
        // "search_articles".
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, new IntentFilter("receivearticles"));
        // Runs on every push and pop; once no page is left on the stack, the home title comes
        // back.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (!y()) {
                D();
            }
        });
        D();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.siq_menu_home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.siq_action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        // Returning false lets the SearchView go on with its own close, clearing and collapsing
        // the box.
        searchView.setOnCloseListener(() -> {
            searchList.setVisibility(View.GONE);
            return false;
        });
        return true;
    }

    /**
     * Searches the FAQ on the server; the articles found are listed over the tabs.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Surrounding spaces are dropped before the query goes to the server.
        new ArticleSearchTask(query.trim()).start();
        // True marks the submit as handled, so the SearchView does nothing more with it.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // False leaves typing to the SearchView's default handling; only a submit searches.
        return false;
    }

    /**
     * Whether a page of its own is in front (opened over the home), whose title the action bar shows.
     */
    public boolean y() {
        // True while any fragment transaction is on the back stack.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Gives the action bar the home's own title.
     */
    public void D() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.livechat_home_title);
        }
    }
}
