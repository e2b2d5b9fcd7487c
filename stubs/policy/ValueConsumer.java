// Stand-in for a library consumer interface (renamed library code).
package policy;

public interface ValueConsumer {
    void accept(Object value);
}
