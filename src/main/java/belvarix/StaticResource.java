/*
 * Holds one VAST static ad resource: its URL, API framework and whether it can be skipped, all
 * final and fixed at construction.
 */
package belvarix;

/**
 * VAST静态广告资源详情
 */
public final class StaticResource {

    /**
     * 资源地址
     */
    public final String url;

    /**
     * api框架
     */
    public final String apiFramework;

    /**
     * 是否可跳过
     */
    public final boolean skippable;

    public StaticResource() {
        // Defaults to an empty URL and framework, not skippable.
        this("", "", false);
    }

    public StaticResource(String url, String apiFramework, boolean skippable) {
        this.url = url;
        this.apiFramework = apiFramework;
        this.skippable = skippable;
    }


}
