package com.zoho.desk.asap.kb;

/**
 * The knowledge base module: where its search looks.
 */
public final class ZDPortalKB {
    public enum SearchScope {
        CATEGORY,
        GLOABAL
    }
}
