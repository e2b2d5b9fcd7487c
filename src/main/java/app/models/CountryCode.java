package app.models;

/**
 * A country of the phone card's picker: its name, its region code (e.g. "IN") and its calling
 * code (e.g. "+91").
 */
public class CountryCode {
    public final String name;
    public final String region;
    public final String dialCode;

    public CountryCode(String name, String region, String dialCode) {
        this.name = name;
        this.region = region;
        this.dialCode = dialCode;
    }
}
