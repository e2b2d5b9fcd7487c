package models;

import java.util.Hashtable;

/**
 * One message of the live chat's form, read from an entry of the form config's "msglist".
 */
public class FormField {
    public FormField(Hashtable hashtable) {
    }
}
