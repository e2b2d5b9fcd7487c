// Stand-in for the data-transport runtime's event uploader (obfuscated library code): its event store.
package scheduling;

public class EventSender {
    public final Store store;

    public EventSender(Store store) {
        this.store = store;
    }

    /**
     * Keeps the events until they are sent.
     */
    public interface Store {
        void recordEvents(Iterable events);
    }
}
