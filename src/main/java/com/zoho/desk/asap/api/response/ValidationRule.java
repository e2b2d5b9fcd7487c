package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A validation rule of the ticket form: its conditions are joined by the pattern (e.g. "1 and 2"); when the pattern
 * holds, the ticket is refused with the error message.
 */
public class ValidationRule {
    private String fieldName;
    private String pattern;
    private String errorMessage;
    private ArrayList<Condition> conditions;

    public String getFieldName() {
        return fieldName;
    }

    public String getPattern() {
        return pattern;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ArrayList<Condition> getConditions() {
        return conditions;
    }

    public static class Condition {
        private String fieldName;
        private String condition;
        private String value;

        public String getFieldName() {
            return fieldName;
        }

        public String getCondition() {
            return condition;
        }

        public String getValue() {
            return value;
        }
    }
}
