// Stand-in for a Kotlin reflection internal (the Java resolver's type parameter resolver).
package resolve;

public interface TypeParameterResolver {
}
