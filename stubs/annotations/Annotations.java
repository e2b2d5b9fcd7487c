// Stand-in for Kotlin reflection's annotations of a declaration (renamed library internal).
package annotations;

public interface Annotations extends Iterable<Object> {
    boolean isEmpty();
}
