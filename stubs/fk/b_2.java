// Stand-in for RxJava's obfuscated CompletableEmitter (io.reactivex.CompletableEmitter).
package fk;

public interface b_2 {
}
