package app.articles;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import models.Department2;

/**
 * The pre-chat form's department row: a tap lists the departments, and the one chosen becomes the
 * form's department and shows in the row, which drops its error look.
 */
public class DepartmentClickListener implements View.OnClickListener {

    public final PreChatFormFragment fragment;
    public final ArrayList<Department2> departments;
    public final PreChatFormFragment.DeptFormHolder deptForm;

    public DepartmentClickListener(PreChatFormFragment fragment, ArrayList<Department2> departments, PreChatFormFragment.DeptFormHolder deptForm) {
        this.fragment = fragment;
        this.departments = departments;
        this.deptForm = deptForm;
    }

    @Override
    public void onClick(View view) {
        String[] names = new String[departments.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = departments.get(i).name;
        }
        new AlertDialog.Builder(view.getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.department = departments.get(which);
                deptForm.deptText.setText(fragment.department.name);
                deptForm.showError(false);
            }
        }).show();
    }
}
