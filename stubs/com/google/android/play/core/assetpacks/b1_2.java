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
    public void a(String url, String key, long size, DownloadListener2 listener) {
        Map<String, DownloadListener2> running = (Map<String, DownloadListener2>) c;
        synchronized (running) {
            if (running.containsKey(key)) {
                return;
            }
            running.put(key, listener);
            urls.put(url, key);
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
                        while ((n = in.read(buffer)) > 0 && urls.containsKey(url)) {
                            out.write(buffer, 0, n);
                            got += n;
                            int progress = got;
                            main.post(() -> current(key, listener).onProgress(progress, total));
                        }
                    }
                    done = urls.containsKey(url);
                }
            } catch (Exception e) {
                file.delete();
            }
            synchronized (running) {
                running.remove(key);
                urls.remove(url);
            }
            if (!done) {
                file.delete();
            }
            boolean kept = done;
            main.post(() -> {
                DownloadListener2 last = current(key, listener);
                listeners.remove(key);
                if (kept) {
                    last.loadImage();
                    last.onCompleted();
                } else {
                    last.onFailed();
                }
            });
        }).start();
    }

    /** The keys of the downloads under way, by address. */
    private final Map<String, String> urls = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, DownloadListener2> listeners = new java.util.concurrent.ConcurrentHashMap<>();

    /** Whether the file of this address is being downloaded. */
    public boolean d(String url) {
        synchronized (c) {
            return urls.containsKey(url);
        }
    }

    /** Stops the download of this address; its listener hears that it failed. */
    public void e(String url) {
        synchronized (c) {
            urls.remove(url);
        }
    }

    /** Hands the progress of this address's download to another listener (a row shown anew). */
    public void g(String url, DownloadListener2 listener) {
        synchronized (c) {
            String key = urls.get(url);
            if (key != null) {
                listeners.put(key, listener);
            }
        }
    }

    private DownloadListener2 current(String key, DownloadListener2 first) {
        synchronized (c) {
            DownloadListener2 listener = listeners.get(key);
            return listener != null ? listener : first;
        }
    }
}
