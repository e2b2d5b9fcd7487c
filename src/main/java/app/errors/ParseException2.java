/*
 * Subtype of ApiException2 that only passes its message to the parent.
 */
package app.errors;

public class ParseException2 extends ApiException2 {
    public ParseException2(String message) {
        super(message);
    }
}
