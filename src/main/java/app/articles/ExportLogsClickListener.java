/*
 * On the positive button, joins the collected log lines, appends them to a log file and saves an
 * outgoing attachment message for the owner's current chat. It then hands the file to
 * AttachmentManager for upload, calls onLogsShared and dismisses. The negative button only
 * dismisses, and any other button does nothing.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.DialogInterface;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import app.upload.AttachmentManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Title: ExportLogsClickListener
 * Description:  ExportLogsClickListener writes the collected log lines to a file and sends it as an attachment in the chat
 */
public class ExportLogsClickListener implements DialogInterface.OnClickListener{

    public final ChatActionHandler dialog;
    public final ArrayList logLines;

    public ExportLogsClickListener(ChatActionHandler dialog, ArrayList logLines) {
        this.dialog = dialog;
        this.logLines = logLines;
    }

    /**
     * Method onClick used to send the logs when user confirms
     * @param dialog INSTANCE OF DIALOG
     * @param which WHICH BUTTON IS CLICKED
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE){
            ChatMessage message = this.dialog.chat;
            String chid = message.chatId;
            String deptId = message.departmentId;
            try {
            	// This one value is reused for the file name, the message id as text, both message
            	// times and the attachment time, so they all match.
            	long timeLong=LiveChatHelper.getElapsedSinceStime();
                StringBuilder sb = new StringBuilder();
                Iterator it = logLines.iterator();
                while (it.hasNext()) {
    	        	// Lines are joined as they are, with no separator added between them.
    	        	sb.append((String)it.next());
    	        }
    	        // With no log text, no file or message is made, but onLogsShared still runs below.
    	        if(sb.length() > 0) {
                	File file = null;
					ImageUtils imageUtils = ImageUtils.INSTANCE;
                    file = imageUtils.j(imageUtils.k("app_logs.txt", timeLong));
                    try {
						file.createNewFile();
						// The true flag opens the file for appending, so text already in a file of
						// the same name is kept.
						BufferedWriter writer = new BufferedWriter(new FileWriter(file,true));
						writer.append(sb);
	    		        writer.newLine();
	    		        writer.close();
					} catch (Exception e) {
					}
	    		    // A file that is still empty, for example because the write failed, is not
	    		    // sent.
	    		    if(file.length() > 0) {
						ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
						Attachment attch=new Attachment("text/plain",null,null, file.length(), "app_logs.txt",file.getAbsolutePath(),timeLong);
						ChatMessage2 msg = new ChatMessage2(chid, deptId, e_2.w(), e_2.z0(), timeLong + "", timeLong, timeLong, 4, null, ZohoLDContract.MSGSTATUS.SENDING.p(), false, null, attch, null);
						// The message row is stored in SENDING status before the upload starts,
						// and the upload gets both that row and the chat looked up by chid.
						CursorUtility.INSTANCE.p(resolver, msg);
						ChatMessage messageBJ = e_2.H(chid);
						AttachmentManager.getInstance().upload(messageBJ, file.getAbsolutePath(), msg, true);
					}
    		    }
            } catch (Exception ex) {
            }
            // Runs whether or not anything was sent, including after an exception above.
            this.dialog.onLogsShared();
            dialog.dismiss();
        }else if(which == DialogInterface.BUTTON_NEGATIVE){
            dialog.dismiss();
        }
    }
}
