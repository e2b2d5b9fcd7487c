// Stand-in for RxJava's obfuscated CompletableSource (io.reactivex.CompletableSource).
package fk;

public interface d_2 extends io.reactivex.CompletableSource {
}
