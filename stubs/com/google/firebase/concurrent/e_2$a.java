// Stand-in for Firebase's obfuscated completer of a delegating scheduled future (the name is the file's): the future it completes.
package com.google.firebase.concurrent;

public class e_2$a implements e_2.b_2 {
    public final e_2 this$0;

    public e_2$a(e_2 future) {
        this$0 = future;
    }
}
