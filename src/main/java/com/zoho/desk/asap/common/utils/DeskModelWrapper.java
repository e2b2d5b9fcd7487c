package com.zoho.desk.asap.common.utils;

import com.zoho.desk.asap.api.ZDPortalException;

/**
 * What a help-center LiveData carries: the data, or the exception of a failed request (or both, when cached data
 * stands beside a failure).
 */
public class DeskModelWrapper<T> {
    private T data;
    private ZDPortalException exception;
    private boolean bgRefreshing;
    private boolean loadMoreData;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ZDPortalException getException() {
        return exception;
    }

    public void setException(ZDPortalException exception) {
        this.exception = exception;
    }

    /** Whether the data shown is the kept one while the server is asked again. */
    public boolean isBgRefreshing() {
        return bgRefreshing;
    }

    public void setBgRefreshing(boolean bgRefreshing) {
        this.bgRefreshing = bgRefreshing;
    }

    /** Whether another page may follow. */
    public boolean hasLoadMoreData() {
        return loadMoreData;
    }

    public void hasLoadMoreData(boolean loadMoreData) {
        this.loadMoreData = loadMoreData;
    }
}
