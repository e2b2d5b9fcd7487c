/*
 * Static helpers that read the "departments" array from the table returned by e_2.v() and build
 * Department2 objects from its entries. Lookups compare ids ignoring case. A parse or cast error
 * yields an empty list or null instead of an exception. getFilteredDepartments filters the result
 * of getDepartments first by trigger departments stored in preferences, then by access keys in
 * ChatSupport.ThemeSettings.
 */
package app.chat.media;

import models.Department2;
import app.core2.ChatSupport;
import app.system.UiUtils;
import com.zoho.livechat.android.utils.e_2;
import json.JsonConverter;

import java.util.ArrayList;
import java.util.Hashtable;

public class DepartmentHelper {

	/**
	 * Builds a new list on every call. A malformed entry stops the loop, but departments added
	 * before it are kept.
	 */
	public static ArrayList<Department2> getDepartments(){
		ArrayList<Department2> list = new ArrayList<Department2>();
		try{
			Hashtable departments = e_2.v();
			if(departments != null){
				ArrayList departmentList = null;
				try{
					departmentList = (ArrayList) departments.get("departments");
					for(int i=0; i<departmentList.size(); i++){
						Hashtable department = (Hashtable) departmentList.get(i);
						list.add(new Department2(department));
					}
				}catch(Exception e){
				}
				
			}
		}catch(Exception e){
		}
		return list;
	}

	/**
	 * Returns the first department whose "id" equals id ignoring case. It returns null when id is
	 * null, the list is missing or nothing matches.
	 */
	public static Department2 findDepartment(String id){
		Department2 departmentRet = null;
		try{
			Hashtable departments = e_2.v();
			if(departments != null && id != null){
				ArrayList departmentList = null;
				try{
					departmentList = (ArrayList) departments.get("departments");
					if(departmentList == null) return departmentRet;
					for(int i=0; i<departmentList.size(); i++){
						Hashtable department = (Hashtable) departmentList.get(i);
						if(id.equalsIgnoreCase(e_2.w0(department.get("id")))){
							departmentRet = new Department2(department);
							break;
						}
					}
				}catch(Exception e){
				}
				
			}
		}catch(Exception e){
		}
		return departmentRet;
	}
	
	/**
	 * Same scan as findDepartment, but returns only the "name" value of the match.
	 */
	public static String getDepartmentName(String id){
		String departmentName = null;
		try{
			Hashtable departments = e_2.v();
			if(departments != null){
				ArrayList departmentList = null;
				try{
					departmentList = (ArrayList) departments.get("departments");
					for(int i=0; i<departmentList.size(); i++){
						Hashtable department = (Hashtable) departmentList.get(i);
						if(id.equalsIgnoreCase(e_2.w0(department.get("id")))){
							departmentName = e_2.w0(department.get("name"));
							break;
						}
					}
				}catch(Exception e){
				}
				
			}
		}catch(Exception e){
		}
		return departmentName;
	}
	
	public static ArrayList<Department2> getFilteredDepartments(boolean showDepartment, String triggerId){
		ArrayList<Department2> departmentList = getDepartments();
		if(showDepartment){
			// The trigger filter runs only when "trigger_depts" is stored, parsed as a JSON array
			// of ids. If parsing gives null, no department passes.
			if(UiUtils.getPreferences().getString("trigger_depts", null) != null){
				ArrayList<String> triggerDepartments = (ArrayList<String>) JsonConverter.parseJson(UiUtils.getPreferences().getString("trigger_depts", ""));
				ArrayList<Department2> temp = new ArrayList<Department2>();
				for (Department2 department : departmentList) {
					if(triggerDepartments != null && triggerDepartments.contains(department.id)){
						temp.add(department);
					}
				}
				departmentList = temp;
			}
		}
		ArrayList<Department2> permitDepartmentList = new ArrayList<Department2>();
		// pendingList takes precedence over the single accessKey. A department must carry one of
		// the keys and have a non-blank id.
		if(ChatSupport.ThemeSettings.accessKey != null || ChatSupport.ThemeSettings.pendingList != null){
			ArrayList<String> accessKeys = ChatSupport.ThemeSettings.pendingList != null ? ChatSupport.ThemeSettings.pendingList : new ArrayList<String>();
			// accessKey is added only to a fresh list, so pendingList itself is never changed
			// here.
			if(ChatSupport.ThemeSettings.pendingList == null){
				accessKeys.add(ChatSupport.ThemeSettings.accessKey);
			}
			for (Department2 dept : departmentList) {
				if(accessKeys.contains(dept.accessKey) && dept.id.trim().length() > 0){
					permitDepartmentList.add(dept);
				}
			}
		}
		
		// The access-key filter never empties the result: with keys [k1] and no department holding
		// k1, every department that passed the trigger filter is returned.
		if(!permitDepartmentList.isEmpty()){
			departmentList = permitDepartmentList;
		}
		
		return departmentList;
	}
	
}
