// Stand-in for a library predicate interface (renamed library code).
package functions;

public interface ChatFragment {
    boolean test(Object value);
}
