/*
 * Parses a vCard text line by line into one flat contact. Folded lines are joined first, then each
 * line's property name and TYPE parameters pick the field it fills. first() keeps the earliest
 * non-empty value, so later repeats are ignored, and FN serves only as a fallback first name.
 * Fields the card lacks stay null.
 */
package barcodecontent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A contact in vCard form ("BEGIN:VCARD" ... "END:VCARD"). Telephones go by their types: CELL is
 * the mobile, WORK with FAX the work fax, FAX the fax, WORK the work phone, any other the phone.
 * ADR gives street, city, state, zip and country; URL with TYPE=WORK is the website, any other URL
 * the url. The first line of each kind counts.
 */
public final class VCardContent {
    public String firstName;
    public String lastName;
    public String organization;
    public String title;
    public String phone;
    public String mobile;
    public String fax;
    public String workPhone;
    public String workFax;
    public String email;
    public String street;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String website;
    public String url;
    public String geo;

    /**
     * Null unless the text starts with BEGIN:VCARD.
     */
    public static VCardContent parse(String text) {
        // Case-insensitive check of the first 11 characters after trimming, so "begin:vcard" is
        // accepted too.
        if (!text.trim().regionMatches(true, 0, "BEGIN:VCARD", 0, 11)) {
            return null;
        }
        VCardContent card = new VCardContent();
        String fullName = null;
        // A line that starts with a space or tab continues the line before it.
        for (String line : text.replaceAll("\r?\n[ \t]", "").split("\r?\n")) {
            int colon = line.indexOf(':');
            // Skips lines with no colon and lines whose property name would be empty.
            if (colon <= 0) {
                continue;
            }
            // Locale.ROOT keeps the upper-casing independent of the device language.
            String[] head = line.substring(0, colon).toUpperCase(Locale.ROOT).split(";");
            String name = head[0];
            // Only the first colon splits, so values such as web addresses keep their own colons.
            String value = line.substring(colon + 1).trim();
            List<String> types = new ArrayList<>();
            for (int i = 1; i < head.length; i++) {
                // "TEL;TYPE=WORK,FAX" and "TEL;WORK;FAX" both give types WORK and FAX.
                for (String type : head[i].replace("TYPE=", "").split(",")) {
                    types.add(type);
                }
            }
            switch (name) {
                case "N": {
                    // Limit -1 keeps empty fields, so "Last;First;;;" still has the last name at
                    // index 0 and the first name at index 1.
                    String[] parts = value.split(";", -1);
                    card.lastName = first(card.lastName, part(parts, 0));
                    card.firstName = first(card.firstName, part(parts, 1));
                    break;
                }
                case "FN":
                    fullName = first(fullName, value);
                    break;
                case "ORG":
                    // "ORG:A;B" becomes "A B".
                    card.organization = first(card.organization, value.replace(';', ' ').trim());
                    break;
                case "TITLE":
                    card.title = first(card.title, value);
                    break;
                case "TEL":
                    // Order matters: CELL wins even alongside WORK or FAX, and WORK with FAX is
                    // checked before either one alone.
                    if (types.contains("CELL")) {
                        card.mobile = first(card.mobile, value);
                    } else if (types.contains("FAX") && types.contains("WORK")) {
                        card.workFax = first(card.workFax, value);
                    } else if (types.contains("FAX")) {
                        card.fax = first(card.fax, value);
                    } else if (types.contains("WORK")) {
                        card.workPhone = first(card.workPhone, value);
                    } else {
                        card.phone = first(card.phone, value);
                    }
                    break;
                case "EMAIL":
                    card.email = first(card.email, value);
                    break;
                case "ADR": {
                    // Only the first address that gave a street or a city is kept; one with
                    // neither does not block a later ADR.
                    if (card.street != null || card.city != null) {
                        break;
                    }
                    String[] parts = value.split(";", -1);
                    // Indexes follow the vCard ADR order: post box, extended address, street,
                    // locality, region, postal code, country.
                    card.street = part(parts, 2);
                    card.city = part(parts, 3);
                    card.state = part(parts, 4);
                    card.zip = part(parts, 5);
                    card.country = part(parts, 6);
                    break;
                }
                case "URL":
                    if (types.contains("WORK")) {
                        card.website = first(card.website, value);
                    } else {
                        card.url = first(card.url, value);
                    }
                    break;
                case "GEO":
                    card.geo = first(card.geo, value);
                    break;
                default:
                    break;
            }
        }
        if (card.firstName == null && card.lastName == null) {
            card.firstName = fullName;
        }
        return card;
    }

    /**
     * Returns current unless it is null, and then value unless that is null or empty.
     */
    static String first(String current, String value) {
        return current != null || value == null || value.isEmpty() ? current : value;
    }

    static String part(String[] parts, int index) {
        // Out-of-range or blank parts give null; all others come back trimmed.
        return index < parts.length && !parts[index].trim().isEmpty() ? parts[index].trim() : null;
    }
}
