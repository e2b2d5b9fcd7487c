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

    /**
     * Set while stored data is shown and a fresh load is under way.
     */
    public void setBgRefreshing(boolean bgRefreshing) {
        this.bgRefreshing = bgRefreshing;
    }

    /**
     * Whether a further page may follow.
     */
    public void hasLoadMoreData(boolean loadMoreData) {
        this.loadMoreData = loadMoreData;
    }
}
