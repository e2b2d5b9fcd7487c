package com.zoho.livechat.android.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import app.core2.ChatSupport;

/**
 * Where the live chat keeps the pictures and files it downloads: one file per address.
 */
public class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();
    public final FileCache fileCache = new FileCache();

    public File j(String url) {
        File folder = fileCache.a();
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + new File(url.replaceAll("[?#].*", "")).getName());
    }

    /**
     * The key a file of a message is kept under: its time and its name.
     */
    public String k(String fileName, long time) {
        return time + "_" + fileName;
    }

    /**
     * The name that a picked file of the device goes by.
     */
    public String o(Uri uri) {
        String name = null;
        try (Cursor cursor = ChatSupport.manager.application.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // the path's last part names it then
        }
        return name != null ? name : uri.getLastPathSegment();
    }

    /**
     * Keeps the stream's bytes as the file of the key; its path, or null when they can't be written.
     */
    public String q(InputStream stream, String key) {
        File file = j(key);
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A copy of the file as the file of the key.
     */
    public File b(File file, String key) {
        try {
            return new File(q(new FileInputStream(file), key));
        } catch (Exception e) {
            return file;
        }
    }

    /**
     * The stream's bytes, kept as a file of that name in the live chat's folder.
     */
    public File v(InputStream stream, String name) {
        return new File(q(stream, name));
    }

    /**
     * The file, kept under its name in the live chat's folder.
     */
    public File s(File file, String name) {
        return file.getAbsolutePath().equals(j(name).getAbsolutePath()) ? file : b(file, name);
    }

    /**
     * A picture's size, as its attachment carries it.
     */
    public Hashtable<String, String> f(int width, int height) {
        Hashtable<String, String> size = new Hashtable<>();
        size.put("width", String.valueOf(width));
        size.put("height", String.valueOf(height));
        return size;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The live chat's folder of files.
     */
    public static class FileCache {
        public File a() {
            File folder = new File(ChatSupport.manager.application.getFilesDir(), "livechat");
            folder.mkdirs();
            return folder;
        }
    }
}
