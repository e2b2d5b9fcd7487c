package app.operation;

import java.util.Hashtable;

import com.zoho.livechat.android.operation.a_2;

/**
 * Reports one named event of the live chat's screens (for example "sdk_open") on the operation
 * channel.
 */
public abstract class ChatOperationHandler extends a_2 {

    public abstract void sendEvent(String event, Hashtable data);
}
