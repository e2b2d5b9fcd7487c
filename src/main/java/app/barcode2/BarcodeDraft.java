/*
 * Mutable holder for four barcode strings, with no null checks.
 */
package app.barcode2;

public final class BarcodeDraft {
    public String country;
    public String formattedText;
    public String name;
    public String text;
}
