/*
 * Hosts a WebView that loads the URL passed in the launching intent and completes requests the
 * page makes of the host: file downloads, file-chooser results and media permission prompts.
 * onCreate configures cookies, JavaScript, zoom, storage and the client objects, each of which is
 * handed this activity. DownloadTask runs in a fixed order: its constructor works out the target
 * path and shows a cancel snackbar, onPreExecute builds the notification, doInBackground streams
 * downloadUrl to that path while publishing a percentage, and onPostExecute reports the outcome.
 * Public fields such as filePathCallback, cameraPhotoPath, permissionRequest and connection hold
 * the pending state that these callbacks read and complete.
 */
package com.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.google.android.material.snackbar.Snackbar;
import com.utils.AppConstants;
import com.pelteno.qr.scanner.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.actions.ButtonClickListener;
import app.ads.AdManager;
import app.ads.JsonUtils;
import analytics.AnalyticsTracker;
import app.listeners.ActivityClickHandler;
import reporting.ErrorReporter;
import webclient.AppWebViewClient;
import webclient.WebViewKeyListener;

@SuppressWarnings("all")
public class WebViewActivity extends AppCompatActivity {

    /**
     * Kept from onCreate so the initial load can be skipped when the WebView is about to restore
     * its own history.
     */
    public Bundle savedInstanceState;

    public LinearLayout adContainer;

    public LinearLayoutCompat snackbarAnchor;

    public WebView webView;
    /**
     * Path of a camera capture; onActivityResult returns it as the chosen file only when the
     * result intent carries neither clip data nor a data string.
     */
    public String cameraPhotoPath = null;

    public View customView;

    public WebChromeClient.CustomViewCallback customViewCallback;

    public String filePath = "";

    public ProgressBar progressBar;

    public Toolbar toolbar;

    public Context context;

    public int pendingFlags = 0;

    public static final int defaultScrollStyle = View.SCROLLBARS_INSIDE_OVERLAY;

    /**
     * Pending file-chooser callback; onActivityResult hands it the chosen URIs (or null) and
     * clears it on success.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Pending page request for media resources, granted in onRequestPermissionsResult once
     * permission code 101 comes back granted.
     */
    public PermissionRequest permissionRequest;

    public AlertDialog dialog;

    public TextView messageView;

    public TextView titleView;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward history so a recreated activity can return to the same
        // page instead of reloading url.
        webView.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    public String url = "";

    @Override
    public void onResume() {
        super.onResume();
        JsonUtils.onActivityResumed(WebViewActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        this.savedInstanceState = savedInstanceState;
        context = this;
        // The launching intent must carry extras with a "url" key, because getExtras() is
        // dereferenced directly; "filePath" is optional and leaves the field as "" when absent.
        url = getIntent().getExtras().getString("url");


        if (getIntent().getExtras().containsKey("filePath")) {
            filePath = getIntent().getExtras().getString("filePath");
        }


        snackbarAnchor = findViewById(R.id.sneakbar);
        adContainer = findViewById(R.id.rootAdView);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webViewElement);
        progressBar = findViewById(R.id.pBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdManager.getInstance().renderPreloadedBannerIfEnabled(0, this, adContainer, false);

        // Remote inspection of web contents is switched on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are accepted per WebView, so this needs the webView found above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new AppWebViewClient(context));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(defaultScrollStyle);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();

        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Runs on API 22 and above only, since the comparison is strictly greater than LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().getPluginState();
            webView.getSettings().setAllowFileAccess(true);
        }

        webView.getSettings().setUserAgentString(getString(R.string.user_agent));

        // load url
        if (url.equals("")) {
            // With saved state present, nothing is loaded here, so the history restored by
            // onRestoreInstanceState is not replaced by a fresh load.
            webView.loadUrl("");
        } else if (this.savedInstanceState == null) {
            webView.loadUrl(url);
        }


        webView.setOnKeyListener(new WebViewKeyListener(this));

        webView.setDownloadListener(new WebDownloadListener(this));
    }


    /**
     * Source address for DownloadTask: doInBackground opens this field, and the constructor
     * guesses a file name from it when no path is given.
     */
    public String downloadUrl = "";

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Shared with DownloadTask, which assigns it when connecting and disconnects it in its finally
     * block.
     */
    public HttpURLConnection connection = null;

    /**
     * Downloading file in AsyncTask
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        public Context context;
        public File file;
        public String safeName = "";
        public String directory = "";
        public String fileName = "";
        public String fullPath = "";

        /**
         * Derives fileName, directory and fullPath before any network work. With an empty
         * orignalUrl the name is guessed from downloadUrl and its headers, and the app's external
         * Documents folder is used; otherwise orignalUrl is split at its last "/", e.g.
         * "/x/a/b.pdf" gives fileName "b.pdf" and directory "/x/a/".
         */
        public DownloadTask(Context context, String orignalUrl, String contentDisposition, String mineType) {

            this.context = context;

            if (orignalUrl.length() == 0) {
                this.fileName = URLUtil.guessFileName(WebViewActivity.this.downloadUrl, contentDisposition, mineType);
                this.safeName = AppConstants.getFileExtension(this.fileName);
                this.directory = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/";
            } else {
                this.fileName = orignalUrl.substring(orignalUrl.lastIndexOf("/") + 1);
                this.safeName = AppConstants.getFileExtension(this.fileName);
                // String.replace removes every occurrence of the name, not only the trailing one.
                this.directory = orignalUrl.replace(this.fileName, "");
            }

            // Word-like and text names are saved with a .docx ending, spreadsheet names with
            // .xlsx, while csv and pdf keep their own. The value from getFileExtension is cut out
            // of the name with replace before the fixed ending is added, so if it yields ".doc"
            // for "report.doc", fullPath ends in "report.docx".
            if (this.fileName.endsWith(".docx") || this.fileName.endsWith(".doc") ||
                    this.fileName.endsWith(".docm") || this.fileName.endsWith(".dot") ||
                    this.fileName.endsWith(".dotx") || this.fileName.endsWith(".txt")) {
                this.fileName = this.fileName.replace(this.safeName, "");
                this.fullPath = this.directory + this.fileName + ".docx";

            } else if (this.fileName.endsWith(".xlsx") || this.fileName.endsWith(".xlsm") ||
                    this.fileName.endsWith(".xlsm") || this.fileName.endsWith(".xlsb") ||
                    this.fileName.endsWith(".xlam") || this.fileName.endsWith(".xltm") ||
                    this.fileName.endsWith(".xltx") || this.fileName.endsWith(".xls")) {
                this.fileName = this.fileName.replace(this.safeName, "");
                this.fullPath = this.directory + this.fileName + ".xlsx";

            } else if (this.fileName.endsWith(".csv")) {
                this.fileName = this.fileName.replace(this.safeName, "");
                this.fullPath = this.directory + this.fileName + ".csv";

            } else if (this.fileName.endsWith(".pdf")) {
                this.fileName = this.fileName.replace(this.safeName, "");
                this.fullPath = this.directory + this.fileName + ".pdf";

            } else {
                this.fullPath = this.directory + this.fileName;
            }
            file = new File(this.fullPath);

            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content).getRootView(), R.string.downloading, Snackbar.LENGTH_INDEFINITE)
                    .setAction(com.tapjoy.sdk.R.string.cancel,
                            new ActivityClickHandler(WebViewActivity.this))
                    .setActionTextColor(getResources().getColor(R.color.colorPrimary));
            // Anchoring keeps the snackbar above the snackbarAnchor view rather than at the bottom
            // of the root view.
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();

        }

        /**
         * Before starting background thread
         * show the progress notification
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AnalyticsTracker.getInstance().logEvent("event_app_webview_download_file_initialized", null);

            // Fills the activity-level notification fields that onProgressUpdate and onPostExecute
            // later use with id 0.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this.context);
            notificationBuilder.setContentTitle(fileName)
                    .setContentText("saving in progress").setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDeleteIntent(null);

            // On API 26 and above a notification without a channel is not shown, so channel "121"
            // is created with high importance and attached to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = "Channel human readable title";
                String channelId = "121";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(channelId);
            }
        }

        /**
         * Downloading file in background thread
         */
        @Override
        public String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // The address comes from the outer activity's downloadUrl field; the varargs
                // passed to execute are not read.
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();

                output = new FileOutputStream(fullPath);

                byte data[] = new byte[4096];
                long total = 0;
                // Copies in 4 KB chunks. Progress is total*100/fileLength, computed in long to
                // avoid int overflow; with 2048 of 8192 bytes read it publishes 25. A length of -1
                // (unreported) skips publishing. On cancellation the loop breaks with null, and
                // AsyncTask then calls onCancelled instead of onPostExecute.
                while ((count = input.read(data)) != -1) {
                    // stop when the task is cancelled
                    if (isCancelled()) {
                        input.close();
                        break;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) {// only if total length is known
                        publishProgress((int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                return null;
            } catch (Exception e) {
                ErrorReporter.getInstance().log(e.getMessage());
                // Returning the exception text makes the failure visible to the user via
                // onPostExecute's snackbar.
                return e.toString();
            } finally {
                // Runs on every exit path, including HTTP errors and exceptions, so the media
                // scanner is asked to index fullPath whether or not bytes were written.
                MediaScannerConnection.scanFile(this.context, new String[]{file.getAbsolutePath()}, null, null);
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    ErrorReporter.getInstance().log(e.getMessage());
                }

                if (connection != null)
                    connection.disconnect();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {

            Log.d("ptg", "onProgressUpdate: " + progress[0]);

            // Updates notification 0 with a determinate bar out of 100 on each published step.
            notificationBuilder.setProgress(100, progress[0], false);
            notificationManager.notify(0, notificationBuilder.build());
            super.onProgressUpdate(progress);
        }

        @Override
        public void onPostExecute(String result) {
            // A non-null result is an error message: the progress notification is removed and the
            // message is shown as a snackbar.
            if (result != null) {
                notificationManager.cancel(0);
                Snackbar.make(findViewById(android.R.id.content).getRootView(), result, Snackbar.LENGTH_LONG).show();
                super.onPostExecute(result);
                return;
            }
            // The success notification is posted and then cancelled at once under the same id, so
            // it only briefly replaces the progress bar.
            notificationBuilder.setContentText("File saved successfully").setProgress(0, 0, false);
            notificationManager.notify(0, notificationBuilder.build());
            notificationManager.cancel(0);

            AnalyticsTracker.getInstance().logEvent("event_app_webview_download_file_success", null);

            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content).getRootView(), R.string.downloadSuccess, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.viewFile, new ButtonClickListener(WebViewActivity.this))
                    .setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar's up arrow behaves like the system back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation answers the chooser with null, so the page's file input is released.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }
        // Results other than OK and CANCELED fall through with results still null, which is passed
        // on as an empty choice.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (filePathCallback == null) {
                return;
            }

            String dataString = null;
            ClipData clipData = null;
            try {
                // data may be null for a camera capture that wrote to cameraPhotoPath; the
                // resulting exception is logged and both values stay null, which selects the
                // camera branch below.
                clipData = data.getClipData();
                dataString = data.getDataString();
            } catch (Exception e) {
                ErrorReporter.getInstance().log(e.getMessage());
            }

            // Priority: camera path when the intent carries nothing, then every clip item for
            // multi-select, then a single data string or camera thumbnail.
            if (clipData == null && dataString == null && cameraPhotoPath != null) {
                results = new Uri[]{Uri.parse(cameraPhotoPath)};


            } else if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else {
                try {
                    // Reads the thumbnail bitmap from the "data" extra and inserts it into the
                    // media store, whose returned URI string replaces dataString. If there are no
                    // extras, the exception is logged and the original data string from a single
                    // pick is kept instead.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    dataString = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                } catch (Exception e) {
                    ErrorReporter.getInstance().log(e.getMessage());
                }
                results = dataString == null ? null : new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @SuppressLint("SimpleDateFormat")
    public static File createImageFile(WebViewActivity activity) throws IOException {
        // The timestamp makes the prefix "img_<yyyyMMdd_HHmmss>_", and createTempFile adds unique
        // digits before ".jpg", so repeated calls within one second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    public static File createAudioFile(WebViewActivity activity) throws IOException {
        // In SimpleDateFormat "mm" is minutes, so this prefix holds year, minutes and seconds;
        // createTempFile still keeps names unique.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String audioFileName = "file_" + timeStamp + "_";
        // Audio files are placed in the same external Pictures folder as images.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(audioFileName, ".3gp", storageDir);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. A denial does nothing to permissionRequest, so the
        // page's request is neither granted nor denied here.
        if (requestCode == 101) {
            Log.d("WebView", "PERMISSION FOR AUDIO");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grants every resource the page asked for, not only audio.
                permissionRequest.grant(permissionRequest.getResources());
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
