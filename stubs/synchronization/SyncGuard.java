// Stand-in for the data-transport runtime's synchronization guard (obfuscated); only its critical-section interface.
package synchronization;

public final class SyncGuard {
    public interface CriticalSection {
        Object execute();
    }
}
