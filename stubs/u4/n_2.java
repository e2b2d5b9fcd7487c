// Stand-in for the data-transport runtime's obfuscated event.
package u4;

/**
 * Keeps only payload and metadata; j() copies the metadata map.
 */
public class n_2 {
    public byte[] payload;

    public java.util.Map<String, String> metadata = new java.util.HashMap<>();

    public a_2 j() {
        a_2 builder = new a_2();
        builder.event.payload = payload;
        builder.event.metadata.putAll(metadata);
        return builder;
    }

    public static class a_2 {
        public final n_2 event = new n_2();

        public a_2 a(String name, String value) {
            event.metadata.put(name, value);
            return this;
        }

        public n_2 b() {
            return event;
        }
    }
}
