// Stand-in for the Quack JavaScript bridge's memoized function (not served).
package com.koushikdutta.quack;

public interface MemoizeFunc {
    Object process();
}
