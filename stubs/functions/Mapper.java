// Stand-in for a library function interface (renamed library code).
package functions;

public interface Mapper {
    Object apply(Object value);
}
