/*
 * Click handler for a card option. It scans the shared ActionStore.actions list for an entry
 * stored under the message id whose AttachmentItem fields equal the option's type, value and
 * label. isEmpty turns false on the first match; when no entry matches, the handler reads
 * ChatSupport.IdHolder.list.
 */
package chat.ui;

import android.view.View;

import clientactions.ActionStore;
import app.core2.ChatSupport;
import app.core2.AttachmentItem;
import models.ChatMessage2;

import java.util.ArrayList;
import java.util.Hashtable;

public class SelectionClickListener implements View.OnClickListener {
    
    public final ChatMessage2 message;
    public final String cardType;
    public final String cardValue;
    public final String cardLabel;

    public SelectionClickListener(SingleProductHolder.TextHolder textHolder,ChatMessage2 messageParam, String type, String value, String label) {
        message = messageParam;           
        cardType = type;
        cardValue = value;
        cardLabel = label;
    }
    
    @Override
    public void onClick(View view) {
    	boolean isEmpty = true;
    	if(ActionStore.actions != null && ActionStore.actions.size() > 0)
    	{
	    	ArrayList<Hashtable> localActionArray = ActionStore.actions;
	    	if(localActionArray != null)
	    	{
		    	for(int index = 0;index < localActionArray.size();index++)
		    	{
		    		Hashtable tmp = localActionArray.get(index);
		    		if(tmp != null)
		    		{
		    			Object val = tmp.get(message.msgId);
		    			if(val != null)
		    			{
		    				AttachmentItem item = (AttachmentItem) val;
		    				// Fields are paired as localPath with cardType, previewUrl with
		    				// cardValue and url with cardLabel; a null localPath, previewUrl or
		    				// url throws on equals.
		    				if(item.localPath.equals(cardType) && item.previewUrl.equals(cardValue) && item.url.equals(cardLabel))
		    				{
		    					isEmpty = false;
		    					break;
		    				}
		    			}
		    		}
		    	}
	    	}
    	}
    	if(isEmpty){
    	    ArrayList idEntries = ChatSupport.IdHolder.list;
    	}
    }
}
