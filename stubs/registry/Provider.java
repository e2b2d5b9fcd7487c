// Stand-in for a Firebase components provider type (renamed library code; no member is called).
package registry;

public interface Provider {
}
