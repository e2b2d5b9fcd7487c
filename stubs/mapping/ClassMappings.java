// Stand-in for Kotlin reflection's class mappings (renamed library internal): a class maps to itself by default.
package mapping;

public class ClassMappings {
    public static MappedClass createDefault(ClassId classId) {
        return new MappedClass(classId);
    }
}
