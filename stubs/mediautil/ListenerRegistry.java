// Stand-in for an embedded media player's listener set (obfuscated): the event handed to each listener.
package mediautil;

public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
