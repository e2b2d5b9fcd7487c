/*
 * Replays one chat message into local storage and the chat screens in a fixed order. It passes the
 * fields to e_2.a and broadcasts "refreshchatlist", then waits 1.5 s and calls e_2.r. Next it
 * writes a ChatMessage2 marked DELIVERED through CursorUtility and may copy a saved form value.
 * Last it broadcasts "refreshchat" and waits again. All input comes from the constructor.
 */
package app.chat.media;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import app.core2.ChatSupport;
import app.system.UiUtils;

public class ChatRefreshTask implements Runnable{

	public String destination;
	public String chatId;
	public long sentTime;
	public String type;
	public String question;
	public MessageAttachment info;
	public int status;
	public String formName;
	public boolean isRead;
	public String sessionId;
	
	/**
	 * The parameter order is not the field order: sentTime comes before type and chatId, so call
	 * sites must follow this signature.
	 */
	public ChatRefreshTask(String destination,long sentTime,String type,String chatId,String question, MessageAttachment info, int status, String formName, boolean isRead, String sessionId){
		this.destination = destination;
		this.chatId = chatId;
		this.sentTime = sentTime;
		this.type = type;
		this.question = question;
		this.info = info;
		this.status = status;
		this.formName = formName;
		this.isRead = isRead;
		this.sessionId = sessionId;
	}
	
	
	
	@Override
	public void run() {
		
		e_2.a(this.type, this.chatId, this.sentTime, this.sessionId, this.question, this.info, this.isRead);		
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchatlist");
		intent.putExtra("chid", this.chatId);
		LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
		
		try {
			// Pauses this thread 1.5 s between the list refresh and the writes below. An interrupt
			// only shortens the pause.
			Thread.sleep(1500);
		} catch (InterruptedException e) {}
		e_2.r(this.chatId);
		int chatstatus = this.status;
			
		// sentTime is passed once as a string and twice as a long. A null info stores null
		// attachment data.
		ChatMessage2 responseMessage = new ChatMessage2(this.type,this.chatId,this.sessionId,this.question,String.valueOf(this.sentTime),this.sentTime,this.sentTime,chatstatus,this.destination,ZohoLDContract.MSGSTATUS.DELIVERED.p(),this.isRead, this.info == null ? null : this.info.data, null, null);
		CursorUtility.INSTANCE.f(ChatSupport.manager.context.getContentResolver(), responseMessage, false);
        
		// For a message tied to a visitor form field, the stored name, email or phone from
		// preferences becomes formValue on the message returned by e_2.E for this chat.
		if(this.formName != null) {
            String value = null;
            if (formName.equalsIgnoreCase("visitor_name")) {
                value = UiUtils.getPreferences().getString("livechatname", null);
                // When e_2.J0 returns true for the stored name, it is discarded and no formValue
                // is written.
                if (e_2.J0(value)) value = null;
            } else if (formName.equalsIgnoreCase("visitor_email")) {
                value = UiUtils.getPreferences().getString("livechatemail", null);
            } else if (formName.equalsIgnoreCase("visitor_phone")) {
                value = UiUtils.getPreferences().getString("livechatphone", null);
            }
            if (value != null) {
                ChatMessage message = e_2.E(chatId);
                if(message != null){
                    message.formValue = value;
                    CursorUtility.INSTANCE.o(ChatSupport.manager.context.getContentResolver(), message, false);
                }
            }
        }
		
		// This broadcast comes after the database writes, so receivers reading the chat see the
		// DELIVERED row.
		Intent intentRead = new Intent("receivelivechat");
		intentRead.putExtra("message", "refreshchat");
		intentRead.putExtra("chid", this.chatId);
		LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intentRead);
		
		try {
			// run() returns only after a further 1.5 s pause.
			Thread.sleep(1500);
		} catch (InterruptedException e) {}
	}

}
