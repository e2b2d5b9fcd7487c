package models;

import java.util.Hashtable;

import app.models.FieldInfo;

/**
 * One message of the live chat's form, read from an entry of the form config's "msglist".
 */
public class FormField {
    public String id;
    public String text;
    public String message;
    public String senderName;
    public FieldInfo fieldInfo;
    public FieldInfo info;

    public FormField(Hashtable hashtable) {
        id = hashtable.get("id") == null ? null : hashtable.get("id").toString();
        text = hashtable.get("msg") == null ? "" : hashtable.get("msg").toString();
        message = text;
        senderName = hashtable.get("dname") == null ? null : hashtable.get("dname").toString();
        fieldInfo = hashtable.get("meta") instanceof Hashtable ? new FieldInfo((Hashtable) hashtable.get("meta")) : null;
        info = fieldInfo;
    }
}
