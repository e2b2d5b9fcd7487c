/*
 * Connects WebView browser events to WebViewActivity. It updates the progress bar, launches file
 * choosers, answers microphone requests and swaps in full-screen video. The pending upload
 * callback, the page's permission request and the full-screen view with its callback are kept on
 * the activity's fields, so they outlive each call.
 */
package com.web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Shows the page's loading progress, picks files for upload, asks for the microphone when the page
 * wants it, and shows full-screen video.
 */
public class WebViewChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is visible while the page loads and hidden once progress reaches 100.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier callback still pending gets null, which cancels that pick, because WebView
        // expects each callback to receive exactly one value.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        Intent chooser = Intent.createChooser(fileChooserParams.createIntent(), null);
        // Adds a camera capture option next to the page's own chooser intent.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        // The pick returns to the activity under FILE_CHOOSER_REQUEST_CODE. Returning true tells
        // WebView the app will call filePathCallback itself.
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Kept on the activity so it can still be answered after the microphone permission dialog
        // returns under request code 101.
        activity.permissionRequest = request;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Once RECORD_AUDIO is held, every resource the page asked for is granted.
            request.grant(request.getResources());
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.customView = view;
        // The callback is stored so onHideCustomView can tell WebView that the view is gone.
        activity.customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The WebView is hidden while the full-screen view covers the window's decor view;
        // onHideCustomView shows it again.
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        // The null check skips removal and the callback when no full-screen view is showing, but
        // the WebView is made visible either way.
        if (activity.customView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(activity.customView);
            activity.customView = null;
            activity.customViewCallback.onCustomViewHidden();
        }
        activity.webView.setVisibility(View.VISIBLE);
    }
}
