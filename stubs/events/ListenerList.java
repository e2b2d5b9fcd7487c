// Stand-in for the embedded media player's listener set (obfuscated library code): its event type.
package events;

public final class ListenerList {

    /**
     * One event, sent to each listener of the list in turn.
     */
    public interface Event {
        void invoke(Object listener);
    }
}
