/*
 * Mutable holder pairing a label and description with an arbitrary value.
 */
package app.tickets;

public final class LabeledValue {
    public String description;
    public String label;
    public Object value;

    public LabeledValue(String label, Object value, String description) {
        this.label = label;
        this.value = value;
        this.description = description;
    }
}
