// Stand-in for kotlinx-coroutines' undispatched-completion record of a thread context (renamed library internal).
package coroutines;

public class ThreadContextState {
    public boolean isRestorable() {
        return true;
    }
}
