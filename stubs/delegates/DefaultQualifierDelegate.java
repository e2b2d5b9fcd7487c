// Stand-in for a Kotlin reflection internal (the lazy default type qualifiers).
package delegates;

public interface DefaultQualifierDelegate {
}
