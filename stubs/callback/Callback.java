// Stand-in for the realtime messaging library's callback type (outside code), named by a merged constructor of app.cylalix.OmAdSession; no member is called.
package callback;

public interface Callback {
}
