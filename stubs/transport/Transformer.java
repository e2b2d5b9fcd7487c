// Stand-in for the data transport's transformer (renamed library code).
package transport;

public interface Transformer {
    Object apply(Object value);
}
