// Stand-in for RxJava's obfuscated Action (io.reactivex.functions.Action).
package kk;

public interface a_2 extends io.reactivex.functions.Action {
}
