// Stand-in for the data-transport runtime's synchronization guard (obfuscated library code): its critical section.
package sync;

public final class Guard {

    /**
     * Work that runs inside the guard and gives a result.
     */
    public interface Section {
        Object execute();
    }
}
