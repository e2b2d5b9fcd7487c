// Stand-in for the realtime messaging library's topic (outside code).
package topics;

public class WmsTopic {
    public final String name;

    public WmsTopic(String name) {
        this.name = name;
    }
}
