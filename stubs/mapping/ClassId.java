// Stand-in for Kotlin reflection's class id (renamed library internal): the name of a class.
package mapping;

public class ClassId {
    public final String name;

    public ClassId(String name) {
        this.name = name;
    }
}
