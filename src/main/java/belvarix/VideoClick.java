/*
 * Holds a VAST video click's type and URL as final strings; the no-argument form uses empty
 * strings for both.
 */
package belvarix;

/**
 * VAST视频点击详情
 */
public final class VideoClick {

    /**
     * 视频点击事件类型
     */
    public final String type;

    /**
     * 视频点击地址
     */
    public final String url;

    public VideoClick() {
        this("", "");
    }

    public VideoClick(String type, String url) {
        this.type = type;
        this.url = url;
    }


}
