package bus;

/**
 * An event parsed from the JavaScript side; [id] names the view model it is for, blank for all.
 */
public abstract class ParsingEvent {
    public final String id;

    public ParsingEvent(String id) {
        this.id = id;
    }
}
