/*
 * Holds one VAST click's type and URL as final strings; the no-argument constructor sets both to
 * empty strings.
 */
package belvarix;

/**
 * VAST点击信息详情
 */
public final class ClickInfo {

    /**
     * 点击类型
     */
    public final String type;

    /**
     * 点击地址
     */
    public final String url;

    public ClickInfo() {
        this("", "");
    }

    public ClickInfo(String type, String url) {
        this.type = type;
        this.url = url;
    }


}
