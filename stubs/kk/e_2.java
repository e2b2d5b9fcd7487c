// Stand-in for RxJava's obfuscated Consumer (io.reactivex.functions.Consumer).
package kk;

public interface e_2 extends io.reactivex.functions.Consumer<Object> {
}
