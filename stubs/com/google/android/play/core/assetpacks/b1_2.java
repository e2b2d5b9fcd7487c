// Stand-in for the file downloader the live chat calls under this obfuscated name (not served): downloads a file of the chat server into the live chat's folder and tells its listener.
package com.google.android.play.core.assetpacks;

import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import listeners.DownloadListener2;

public class b1_2 {
    private static final b1_2 INSTANCE = new b1_2();
    /** The downloads under way, by key. */
    public Object c = new HashMap<String, DownloadListener2>();

    public static b1_2 b() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void a(String url, String key, int type, DownloadListener2 listener) {
        Map<String, DownloadListener2> running = (Map<String, DownloadListener2>) c;
        synchronized (running) {
            if (running.containsKey(key)) {
                return;
            }
            running.put(key, listener);
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean done = false;
            File file = ImageUtils.INSTANCE.j(key);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        int got = 0;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            got += n;
                            int progress = got;
                            main.post(() -> listener.onProgress(progress, total));
                        }
                    }
                    done = true;
                }
            } catch (Exception e) {
                file.delete();
            }
            synchronized (running) {
                running.remove(key);
            }
            boolean kept = done;
            main.post(() -> {
                if (kept) {
                    listener.loadImage();
                    listener.onCompleted();
                } else {
                    listener.onFailed();
                }
            });
        }).start();
    }
}
