// Stand-in for Kotlin reflection's mapping of a Java class to a Kotlin one (renamed library internal).
package mapping;

public class MappedClass {
    public final ClassId classId;

    public MappedClass(ClassId classId) {
        this.classId = classId;
    }
}
