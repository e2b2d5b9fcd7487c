package com.pelteno.qr.scanner.scanner_model;

/**
 * Web search engines a barcode's text can be searched with; NONE means none is chosen yet.
 */
public enum SearchEngine {
    NONE(""),
    BING("https://www.bing.com/search?q="),
    DUCK_DUCK_GO("https://duckduckgo.com/?q="),
    GOOGLE("https://www.google.com/search?client=ms-android-google&q="),
    QWANT("https://www.qwant.com/?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    YANDEX("https://yandex.ru/search/?text=");

    public final String templateUrl;

    SearchEngine(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
