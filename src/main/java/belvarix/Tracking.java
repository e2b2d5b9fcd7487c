/*
 * Holds one VAST tracking event: the URL to hit, the event name and an offset, all final and fixed
 * at construction.
 */
package belvarix;

/**
 * VAST跟踪事件详情
 */
public final class Tracking {

    /**
     * 跟踪地址
     */
    public final String url;

    /**
     * 跟踪事件
     */
    public final String event;

    /**
     * 跟踪偏移
     */
    public final long offset;

    public Tracking() {
        // Defaults to an empty URL and event with a zero offset.
        this("", "", 0);
    }

    public Tracking(String url, String event, long offset) {
        zc.a_2.h(url, "url");
        zc.a_2.h(event, "event");
        this.url = url;
        this.event = event;
        this.offset = offset;
    }

}
