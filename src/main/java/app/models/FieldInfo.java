package app.models;

import java.util.ArrayList;
import java.util.Hashtable;

import models.Department2;

/**
 * The field that a message of the live chat's form asks for ("meta" of a "msglist" entry): what it
 * is (name, e-mail, phone, department, campaign), whether it may be left empty, its options.
 */
public class FieldInfo {
    public String type;
    public boolean optional;
    public FieldData data;
    public FieldOption option;
    public FieldInput input;
    public Hashtable values;
    public ArrayList departmentData;
    public Department2 department;
    public Hashtable table;

    public FieldInfo(Hashtable field) {
        table = field;
        type = field.get("type") == null ? null : field.get("type").toString();
        optional = !Boolean.parseBoolean(String.valueOf(field.get("mandatory")));
        Hashtable fieldData = field.get("field_data") instanceof Hashtable ? (Hashtable) field.get("field_data") : null;
        data = fieldData == null ? null : new FieldData(fieldData);
        option = fieldData == null ? null : new FieldOption(fieldData);
        input = new FieldInput(fieldData == null ? new Hashtable() : fieldData);
        values = fieldData;
        departmentData = field.get("departments") instanceof ArrayList ? (ArrayList) field.get("departments") : null;
        department = field.get("department") instanceof Hashtable ? new Department2((Hashtable) field.get("department")) : null;
    }

    /**
     * The visitor's detail that the field fills ("visitor_name", "visitor_email", "visitor_phone",
     * "campaign") and its longest length.
     */
    public static class FieldData {
        public String key;
        public int maxLength;

        public FieldData(Hashtable data) {
            key = data.get("key") == null ? "" : data.get("key").toString();
            Object max = data.get("maxlength");
            maxLength = max == null ? 100 : (int) Double.parseDouble(max.toString());
        }
    }

    /**
     * The visitor's detail that an answer to the field is kept as.
     */
    public static class FieldOption {
        public String key;

        public FieldOption(Hashtable data) {
            key = data.get("key") == null ? "" : data.get("key").toString();
        }
    }

    /**
     * The field's key and the value it holds.
     */
    public static class FieldInput {
        public String key;
        public String value;

        public FieldInput(Hashtable data) {
            key = data.get("key") == null ? "" : data.get("key").toString();
            value = data.get("value") == null ? null : data.get("value").toString();
        }
    }
}
