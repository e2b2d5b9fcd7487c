// Stand-in for RxJava's obfuscated CompletableOnSubscribe (io.reactivex.CompletableOnSubscribe).
package io.reactivex;

public interface a_2 {
    void a(fk.b_2 emitter);
}
