package operations;

import java.util.Hashtable;

import com.zoho.livechat.android.operation.a_2;

/**
 * Carries out one named operation of the live chat's operation channel (for example
 * "disconnect_uts") with its data.
 */
public abstract class OperationHandler extends a_2 {

    public abstract void perform(String operation, Hashtable data);
}
