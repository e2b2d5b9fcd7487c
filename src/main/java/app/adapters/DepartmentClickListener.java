/*
 * Forwards a tap on a department row to the adapter's callback, together with the department
 * captured when the row was bound.
 */
package app.adapters;

import android.view.View;

import models.Department2;

public class DepartmentClickListener implements View.OnClickListener {
    public final Department2 department;
    public final DepartmentAdapter departmentAdapter;

    public DepartmentClickListener(DepartmentAdapter departmentAdapter, Department2 department) {
        this.departmentAdapter = departmentAdapter;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, and the tap is ignored while it is null.
        if (departmentAdapter.callback != null) {
            departmentAdapter.callback.handleDepartmentSelection(department);
        }

    }
}
