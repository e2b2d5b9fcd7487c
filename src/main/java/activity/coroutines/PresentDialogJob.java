/*
 * Turns a JSON dialog description into a DialogModel and shows it on the controller's c through
 * its A component. The JSON is parsed in invokeSuspend. Title and message come through
 * optStringOrNull, and an optional "buttons" array has each entry turned into a DialogButtonModel
 * of name and script. Any JSONException ends the job after logging, with no dialog; otherwise the
 * dialog is shown unless c is finishing. create copies the JSON string and controller into a fresh
 * instance, and the body never suspends.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.util.ArrayList;

import app.ads.JsonUtils;
import bl.Unit;
import el.Continuation;
import gl.DebugMetadata;
import gl.SuspendLambda;
import kotlin.jvm.functions.Function2;
import on.CoroutineScope;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vb.DialogModel;
import webview.presenter.actions.Intrinsics;
import u.ResultKt;

@DebugMetadata(c = "com.hyprmx.android.sdk.activity.HyprMXBaseViewController$presentDialog$1", f = "HyprMXBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PresentDialogJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String json;
    public final HyprMXBaseViewController controller;

    public PresentDialogJob(String string,
            HyprMXBaseViewController controller,
            Continuation<? super PresentDialogJob> continuation) {
        super(2, (Continuation) continuation);
        this.json = string;
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
            Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PresentDialogJob(json, controller, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PresentDialogJob) (Continuation) create(scope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DialogModel dialogModel;

        ResultKt.m(obj);

        HyprMXLog.d("presentDialog");
        try {
            // Input that is not a JSON object throws JSONException here and takes the catch path.
            JSONObject jsonObject = new JSONObject(json);
            String title = JsonUtils.optStringOrNull(jsonObject, "title");
            String message = JsonUtils.optStringOrNull(jsonObject, "message");
            // optJSONArray yields null when the key is missing or not an array, so buttons stays
            // null in both cases; an empty array gives an empty list instead.
            JSONArray jsonArray = jsonObject.optJSONArray("buttons");

            ArrayList<DialogModel.DialogButtonModel> buttons = null;
            if (jsonArray != null) {
                ArrayList<DialogModel.DialogButtonModel> arrayList;
                arrayList = new ArrayList<>();
                int length = jsonArray.length();
                // The length check guards the do-while, which would otherwise read index 0 of an
                // empty array.
                if (length > 0) {
                    int index = 0;
                    do {
                        // getJSONObject throws JSONException for a non-object entry, which
                        // abandons the whole dialog, not just that button. For example,
                        // [{"name":"OK","script":"x"}] gives one button with name OK and script x.
                        JSONObject buttonJson = jsonArray.getJSONObject(index);
                        Intrinsics.g(buttonJson, "buttonJson");
                        String name = JsonUtils.optStringOrNull(buttonJson, "name");
                        String script = JsonUtils.optStringOrNull(buttonJson, "script");
                        DialogModel.DialogButtonModel button = new DialogModel.DialogButtonModel(name, script);
                        arrayList.add(button);
                        int next = index + 1;
                        if (next >= length) break;
                        index = next;
                    } while (true);
                }
                buttons = arrayList;
            }
            dialogModel = new DialogModel(title, message, buttons);
        }
        catch (JSONException e) {
            // The failure is only logged; nothing reaches the caller.
            HyprMXLog.e(e.getMessage());
            return Unit.a;
        }
        // Parsing happens first, so a finishing c still costs the parse but shows nothing.
        if (!this.controller.c.isFinishing()) {
            this.controller.A.showDialog(this.controller.c, dialogModel);
        }
        return Unit.a;
    }
}
