package livechat;

/**
 * Hears how a live chat request runs, from its start to the handled response.
 */
public interface SalesIQListener {
    void onRequestStarted(SalesIQRequest salesIQRequest);

    void onResponse(SalesIQResponse salesIQResponse);

    void onResponseChanged(SalesIQResponse salesIQResponse, boolean z);

    void onEvent(SalesIQEvent salesIQEvent);

    void onRequestFinished(SalesIQRequest salesIQRequest);

    void onResponseHandled(SalesIQResponse salesIQResponse);
}
