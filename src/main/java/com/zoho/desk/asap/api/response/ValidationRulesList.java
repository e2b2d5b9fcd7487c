package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The validation rules of a ticket form the portal answers with.
 */
public class ValidationRulesList {
    private ArrayList<ValidationRule> data;

    public ArrayList<ValidationRule> getData() {
        return data;
    }
}
