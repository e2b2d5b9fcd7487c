// Stand-in for an obfuscated RxJava MaybeEmitter.
package fk;

public interface j_2 {
}
