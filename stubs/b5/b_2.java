// Stand-in for an obfuscated class of Google's data-transport runtime (synchronization guard); only its critical-section interface.
package b5;

public interface b_2 {
    interface a_2 {
        Object execute();
    }
}
