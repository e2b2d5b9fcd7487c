// Stand-in for the data transport's backend context (renamed library code).
package transport;

public class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
