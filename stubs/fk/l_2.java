// Stand-in for an obfuscated RxJava MaybeSource.
package fk;

public interface l_2<T> {
}
