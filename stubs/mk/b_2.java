// Stand-in for an obfuscated RxJava fuse-to-Flowable interface.
package mk;

public interface b_2 {
    fk.f_2 b();
}
