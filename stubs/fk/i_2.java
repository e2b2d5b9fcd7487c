// Stand-in for an obfuscated RxJava Maybe.
package fk;

public class i_2<T> {
}
