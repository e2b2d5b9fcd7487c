/*
 * Defines a tag whose text form is LD, with one shared label instance.
 */
package json;

public class Tag {
    public static final Tag label = new Tag("LD");

    public Tag(final String value) {
    }

    @Override
    public String toString() {
        return "LD";
    }
}
