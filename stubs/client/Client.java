// Stand-in for the realtime messaging library's client type (outside code), named by a merged constructor of app.cylalix.OmAdSession; no member is called.
package client;

public class Client {
}
