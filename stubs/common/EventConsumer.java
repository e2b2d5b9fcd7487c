// Stand-in for a library's consumer interface (renamed library code).
package common;

public interface EventConsumer {
    void accept(Object value);
}
