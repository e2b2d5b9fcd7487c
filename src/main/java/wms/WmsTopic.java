package wms;

/**
 * A topic of the live chat's message service, named by its key (e.g. "IM").
 */
public class WmsTopic {
    public final String name;

    public WmsTopic(String name) {
        this.name = name;
    }
}
