/*
 * A WebView that renders a message body inside a bundled HTML page and lets the page's script ask
 * the host for styling. setupWebView enables JavaScript, registers JsBridge under the name
 * ZDAndroid and loads the asset page. When the page finishes, EditorWebViewClient calls the page's
 * appendText with the stored content and the localised show-more and show-less labels. Styling
 * answers come from whatever listener is current, so setContent and setOnEditListener should be
 * called before the page finishes loading. Any link the page tries to open is handed to another
 * app instead of loading in this view.
 */
package com.zoho.desk.conversation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import org.json.JSONObject;

public class ZDRichTextEditor extends WebView {

    /**
     * Read only once, in onPageFinished; changing it after the page has loaded does not update
     * what is shown.
     */
    public String content = "";
    /**
     * Default listener answers null to every styling query until setOnEditListener replaces it.
     */
    public ZDEditorUtils.EditorListener listener = new ZDEditorUtils.EditorListener() {
        @Override
        public String bubbleBackground() {
            return null;
        }

        @Override
        public String bubbleDirection() {
            return null;
        }

        @Override
        public String getEditorTextColor() {
            return null;
        }

        @Override
        public String showMoreTextColor() {
            return null;
        }
    };
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebViewClient client = new EditorWebViewClient();
        setWebViewClient(client);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = this.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        this.addJavascriptInterface(new JsBridge(), "ZDAndroid");
        this.loadUrl("file:///android_asset/ZDMessageView.html");
    }

    /**
     * This constructor does not call setupWebView, so a view built this way loads nothing until
     * setupWebView is called.
     */
    public ZDRichTextEditor(Context context) {
        super(context);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        setupWebView();
    }

    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setOnEditListener(ZDEditorUtils.EditorListener listener) {
        this.listener = listener;
    }

    /**
     * Page script calls these methods through the ZDAndroid name, on a WebView thread rather than
     * the main thread; each one forwards to the listener that is current at call time.
     */
    public final class JsBridge {

        @JavascriptInterface
        public String getEditorTextColor() {
            return listener.getEditorTextColor();
        }

        @JavascriptInterface
        public String showMoreTextColor() {
            return listener.showMoreTextColor();
        }

        @JavascriptInterface
        public String bubbleBackground() {
            return listener.bubbleBackground();
        }

        @JavascriptInterface
        public String bubbleDirection() {
            return listener.bubbleDirection();
        }

    }

    public final class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes
            // and control characters, so arbitrary content stays a single JavaScript string
            // literal.
            String cmd = "appendText", content = JSONObject.quote(ZDRichTextEditor.this.content),
                    showMore = JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_MORE)),
                    showLess = JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_LESS));

            Object[] objects = new Object[4];
            objects[0] = cmd;
            objects[1] = content;
            objects[2] = showMore;
            objects[3] = showLess;

            StringBuilder args = new StringBuilder();
            String arg = "";
            // Starting at index 1 leaves the command name out of the argument list. With content
            // hi and labels Show more and Show less, args becomes "hi","Show more","Show less" and
            // the call is appendText("hi","Show more","Show less").
            for (int i = 1; i < objects.length; i++) {
                args.append(arg).append(objects[i]);
                arg = ",";
            }

            StringBuilder toExecute = new StringBuilder();
            toExecute.append("javascript:").append(cmd).append("(").append(args).append(")");

            // No result callback is passed, so appendText's return value is discarded.
            ZDRichTextEditor.this.evaluateJavascript(toExecute.toString(), null);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is handed to an ACTION_VIEW activity, and an exception is dropped
            // if no app can handle it. Returning true keeps the WebView on its current page in
            // either case.
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {

            }
            return true;
        }
    }

}
