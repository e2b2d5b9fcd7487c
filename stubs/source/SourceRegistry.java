// Stand-in for an embedded media player's source registry (renamed library code): an entry holds a releasable resource.
package source;

public final class SourceRegistry {
    public interface Resource {
        void release();
    }

    public static final class Entry {
        public final Resource resource;

        public Entry(Resource resource) {
            this.resource = resource;
        }
    }
}
