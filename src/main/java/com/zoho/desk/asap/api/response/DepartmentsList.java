package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The departments the portal answers with.
 */
public class DepartmentsList {
    private ArrayList<Department> data;

    public ArrayList<Department> getData() {
        return data;
    }
}
