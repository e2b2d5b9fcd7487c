/*
 * Handles WebView download requests by recording the URL on the activity and running the
 * activity's DownloadTask for it.
 */
package com.web;

import android.webkit.DownloadListener;

/**
 * Starts a download task for each file the page offers.
 */
public class WebDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.downloadUrl = url;
        // DownloadTask is an inner class of WebViewActivity, hence activity.new. It gets the
        // activity's filePath and the response's disposition and MIME type, with the URL as its
        // execute argument.
        activity.new DownloadTask(activity, activity.filePath, contentDisposition, mimeType).execute(url);
    }
}
