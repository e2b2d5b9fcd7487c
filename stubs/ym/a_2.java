// Stand-in for an obfuscated Kotlin reflection internal interface (a lazily computed value holder); no member is called.
package ym;

public interface a_2 {
}
