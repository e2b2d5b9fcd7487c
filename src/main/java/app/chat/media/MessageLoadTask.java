/*
 * Asks the AttachmentManager task registered under sender.d to process 20 entries starting at
 * index. If that throws, it calls sender.g with MSGSTATUS.FAILURE.
 */
package app.chat.media;

import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.d_2;

import app.attachment.AttachmentManager;

public class MessageLoadTask implements Runnable {

	public final d_2 sender;
	public final int index;
	
	public MessageLoadTask(d_2 sender, int index){
		this.sender = sender;	
		this.index = index;
	}
	
	@Override
	public void run() {
		
		try{
			// With no task registered nothing is processed and no status is set.
			if(AttachmentManager.getInstance().getTask(this.sender.d) != null)
			{
				AttachmentManager.getInstance().getTask(this.sender.d).process(index, 20);
			}
		}catch (Exception e) {
			sender.g(this.sender.c.e,ZohoLDContract.MSGSTATUS.FAILURE);
		}
		
		
	}
    
}
