// Stand-in for a library's lazily resolved value (renamed library code).
package model;

public interface ValueSource {
    Object resolve();
}
