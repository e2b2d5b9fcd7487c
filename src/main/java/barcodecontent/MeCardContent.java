/*
 * Turns a MECARD text into contact fields by reading the body with Fields.read and splitting the
 * name. Any key the text lacks stays null.
 */
package barcodecontent;

import java.util.Map;

import scannerui.StringUtils;

/**
 * A contact in MeCard form: "MECARD:N:Last,First;TEL:..;EMAIL:..;NOTE:..;;". A name with no comma
 * is taken as the first name.
 */
public final class MeCardContent {
    /**
     * parse lives on this companion, so callers reach it as MeCardContent.Companion.parse.
     */
    public static final Companion Companion = new Companion();

    public final String firstName;
    public final String lastName;
    public final String phone;
    public final String email;
    public final String note;

    public MeCardContent(String firstName, String lastName, String phone, String email, String note) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.note = note;
    }

    public static final class Companion {
        /**
         * Null unless the text starts with MECARD:.
         */
        public MeCardContent parse(String text) {
            if (!StringUtils.hasPrefix(text, "MECARD:")) {
                return null;
            }
            Map<String, String> fields = Fields.read(StringUtils.removePrefix(text, "MECARD:"));
            // Keys are looked up in upper case, as Fields.read stores them.
            String name = fields.get("N");
            String firstName = name;
            String lastName = null;
            // Split at the first comma: "A,B" gives last name A and first name B, and "A,B,C"
            // gives first name "B,C".
            if (name != null && name.indexOf(',') >= 0) {
                lastName = name.substring(0, name.indexOf(','));
                firstName = name.substring(name.indexOf(',') + 1);
            }
            return new MeCardContent(firstName, lastName, fields.get("TEL"), fields.get("EMAIL"), fields.get("NOTE"));
        }
    }
}
