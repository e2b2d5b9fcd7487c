package com.zoho.livechat.android.utils;

import java.io.File;

import app.core2.ChatSupport;

/**
 * Where the live chat keeps the pictures and files it downloads: one file per address.
 */
public class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    public File j(String url) {
        File folder = new File(ChatSupport.manager.application.getFilesDir(), "livechat");
        folder.mkdirs();
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + new File(url.replaceAll("[?#].*", "")).getName());
    }
}
