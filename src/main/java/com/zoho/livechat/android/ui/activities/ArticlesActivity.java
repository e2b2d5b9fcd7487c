/*
 * Shows one stored article, then keeps it current through local broadcasts on the action
 * "receivearticles". onCreate first renders whatever is kept and then starts the background tasks.
 * Each "articles" or "articles_vote" message reads the article from the store again and redraws
 * it. A vote message also toasts whether the vote counted. The like and dislike buttons start the
 * same vote task as the view count does, each with the count last read. The receiver lives from
 * onCreate to onDestroy.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Locale;

import app.chat.media.ArticleCssFetcher;
import app.chat.media.ArticleFetcher;
import app.chat.media.ArticleVoteTask;
import app.chat.media.ChatThemeUtils;
import app.core2.ChatSupport;
import app.system.UiUtils;
import models.Article;

/**
 * One article of the FAQ (the extra "article_id"): its title and text in the article style sheet,
 * and whether it helped (a like or a dislike, counted once a visitor by the server). Opening it
 * counts a view, fetches its latest text and the style sheet, and puts it among the recently viewed.
 */
public class ArticlesActivity extends AppCompatActivity {
    public String articleId;
    /**
     * The article as last read by showArticle; null until it is stored, and then the vote counts
     * sent are 0.
     */
    public Article article;
    public TextView titleView;
    public WebView contentView;
    public Button likeButton;
    public Button dislikeButton;

    /**
     * Runs for every "receivearticles" broadcast, including those meant for other screens, so it
     * acts only on the two messages below.
     */
    public BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // A missing "status" extra reads as false, so it shows the failure text.
            if ("articles_vote".equalsIgnoreCase(message)) {
                Toast.makeText(ArticlesActivity.this, intent.getBooleanExtra("status", false) ? R.string.articles_vote_counted : R.string.articles_vote_failed, Toast.LENGTH_SHORT).show();
            }
            // Both a fetched article and a counted vote change what is stored, so the whole view
            // is drawn again from the store.
            if ("articles".equalsIgnoreCase(message) || "articles_vote".equalsIgnoreCase(message)) {
                showArticle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, so that the views below inflate with it.
        setTheme(ChatSupport.ThemeSettings.themeRes);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_article);
        articleId = getIntent().getStringExtra("article_id");
        titleView = findViewById(R.id.siq_article_title);
        titleView.setTypeface(UiUtils.titleTypeface);
        contentView = findViewById(R.id.siq_article_content);
        likeButton = findViewById(R.id.siq_article_like);
        dislikeButton = findViewById(R.id.siq_article_dislike);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the like count as last shown, or 0 before the article is in.
                new ArticleVoteTask(articleId, "liked", article == null ? 0 : article.likeCount).start();
            }
        });
        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ArticleVoteTask(articleId, "disliked", article == null ? 0 : article.dislikeCount).start();
            }
        });
        // Registered before the fetches start, so a reply that comes back quickly still finds the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
        e_2.y1(articleId);
        // Draws what is stored now, before the server answers, and sets article for the view count
        // sent below.
        showArticle();
        new ArticleCssFetcher(ChatThemeUtils.getThemeName(this).toLowerCase(Locale.US)).start();
        new ArticleFetcher(articleId).start();
        // Uses the view count read by showArticle just above, or 0 when nothing is stored yet.
        new ArticleVoteTask(articleId, "viewed", article == null ? 0 : article.viewCount).start();
    }

    @Override
    protected void onDestroy() {
        // Stops broadcasts from reaching the views of a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(articlesReceiver);
        super.onDestroy();
    }

    /**
     * Shows the article as it is kept now, in the style sheet kept from the server.
     */
    public void showArticle() {
        // Read again on every call; when nothing is stored it returns and leaves the views as they
        // were.
        article = e_2.z(articleId);
        if (article == null) {
            return;
        }
        titleView.setText(e_2.x1(article.title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(e_2.x1(article.title));
        }
        // Empty when there are no preferences or no style sheet has been kept yet, and then the
        // page keeps the WebView's default style.
        String css = UiUtils.getPreferences() == null ? "" : UiUtils.getPreferences().getString("article_css", "");
        // There is no base URL, and a null body becomes an empty page under the title.
        contentView.loadDataWithBaseURL(null, "<html><head><style>" + css + "</style></head><body>" + (article.content == null ? "" : article.content) + "</body></html>", "text/html", "UTF-8", null);
        // The counts fill the format arguments of the button strings.
        likeButton.setText(getString(R.string.articles_like, article.likeCount));
        dislikeButton.setText(getString(R.string.articles_dislike, article.dislikeCount));
    }
}
