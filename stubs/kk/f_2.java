// Stand-in for an obfuscated RxJava function interface.
package kk;

public interface f_2 {
    Object apply(Object input);
}
