// Stand-in for the realtime messaging library's source type (outside code), named by a merged constructor of app.cylalix.OmAdSession; no member is called.
package source;

public class Source {
}
