// Stand-in for the realtime messaging library's connection options (outside code): their flags.
package request;

public class RequestOptions {
    public long flags;

    public RequestOptions(int version) {
    }
}
