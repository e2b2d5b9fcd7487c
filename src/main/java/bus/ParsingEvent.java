package bus;

/**
 * An event parsed from the JavaScript side; [id] names the view model it is for, blank for all.
 */
public abstract class ParsingEvent {
    public final String id;

    public ParsingEvent(String id) {
        this.id = id;
    }

    /**
     * An event that could not be parsed, and why.
     */
    public static final class ParsingErrorEvent extends ParsingEvent {
        public final String parseError;

        public ParsingErrorEvent(String id, String parseError) {
            super(id);
            this.parseError = parseError;
        }

        public String getParseError() {
            return parseError;
        }
    }
}
