/*
 * Receives the portal's department list and publishes it, or the failure, in the repository's
 * shared departmentsLiveData, so every caller of loadDepartments observes the same object.
 */
package app.portal.callbacks;

import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.List;

public final class DepartmentsListener implements ZDPortalCallback.DepartmensCallback {
    public final DeskRepository repository;
    public final DeskModelWrapper result;

    public DepartmentsListener(DeskRepository repository, DeskModelWrapper result) {
        this.repository = repository;
        this.result = result;
    }

    // Keeps only the configured department, if one is set
    @Override
    public final void onDepartmentsDownloaded(DepartmentsList departmentsList) {
        ArrayList list = new ArrayList();
        List<Department> departmentList = departmentsList.getData();
        // The department id is read from preferences again on each comparison. Ids are compared as
        // strings, so a configured "7" matches a department whose id is 7.
        if (!TextUtils.isEmpty(repository.prefUtil.getDepartmentId())) {
            for (Department dep : departmentList) {
                if (repository.prefUtil.getDepartmentId().equals(String.valueOf(dep.getId()))) {
                    list.add(dep);
                    // The loop stops at the first match, so the list holds at most one department;
                    // if nothing matches, it stays empty.
                    break;
                }
            }
        } else {
            list.addAll(departmentList);
        }
        // An empty list is still published as data; no exception is set in that case.
        result.setData(list);
        this.repository.departmentsLiveData.setValue(result);
    }

    // Failure is passed on to the department live data
    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        this.repository.departmentsLiveData.setValue(result);
    }
}
