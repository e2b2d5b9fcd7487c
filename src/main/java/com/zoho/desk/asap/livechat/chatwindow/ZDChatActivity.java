/*
 * Hosts the chat window fragment under an action bar titled with the chat-with-us label. Leaving
 * by the back key or the up arrow first runs normal back handling. Then, if a department list is
 * present, it reaches the ticket module's prefill API by reflection and sets an empty subject and
 * description for each department. Because those classes are looked up by name, this file compiles
 * without them, and if they are absent at run time the step is skipped silently.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUtil;

import app.chatwindow.callbacks.ChatWindowFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ZDChatActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Class<?> submitTicketClass;

        Class<?> prefillTicketFieldClass;
        // When this list is null nothing is prefilled, and only the normal back handling above has
        // taken effect.
        DepartmentsList departmentList = ZohoDeskAPIImpl.getInstance().departmentList;
        if(departmentList!=null){
            try {
                ClassLoader classloader = ZohoDeskPortalSDK.class.getClassLoader();
                prefillTicketFieldClass = classloader.loadClass("com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField");
                submitTicketClass = classloader.loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket");
                // Both fields go through the (String, Object) constructor with an empty string as
                // value; a missing constructor lands in the outer catch and skips every
                // department.
                Object subjectObject = prefillTicketFieldClass.getConstructor(String.class,Object.class).newInstance("subject","");
                Object descriptionObject = prefillTicketFieldClass.getConstructor(String.class,Object.class).newInstance("description","");
                ArrayList<Object> ticketFieldList = new ArrayList<>();
                ticketFieldList.add(subjectObject);
                ticketFieldList.add(descriptionObject);
                    for (Department department : departmentList.getData()) {
                        try {
                            // The lookup sits inside the loop, so a missing method is logged once
                            // per department. Passing the Class object as receiver works only for
                            // a static method; otherwise invoke throws and the same line is
                            // logged.
                            Method preFillTicketFields = submitTicketClass.getDeclaredMethod("preFillTicketFields",  List.class, String.class);
                            preFillTicketFields.invoke(submitTicketClass,ticketFieldList,department.getId());
                        }
                        catch(Exception e){
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("No preFillTicketFields Method");
                        }
                    }
            }catch (Exception e){

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        DeskCommonUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.activity_g_c_main);

        Toolbar toolbar = findViewById(R.id.desk_toolbar);
        // If the theme already supplies an action bar, the back icon and label go on it and the
        // layout's toolbar is hidden; otherwise that toolbar becomes the action bar, so the calls
        // below have one either way.
        if (getSupportActionBar() != null) {
            ZDUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US));
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is shown in this text view because the action bar's own title is turned off
        // above.
        TextView title = findViewById(R.id.helpcenter_title);
        title.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction addFragment = fragmentManager.beginTransaction();
        // After the activity is recreated the fragment manager still holds the fragment tagged
        // chat, so it is shown again rather than replaced by a new one.
        if (fragmentManager.findFragmentByTag("chat") == null) {
            addFragment = addFragment.replace(R.id.placeholder, ZDPortalLiveChat.getChatFragment(), "chat");
        } else {
            addFragment.show((ChatWindowFragment) fragmentManager.findFragmentByTag("chat"));
        }
        addFragment.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed so it runs the same department prefill as
            // the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
