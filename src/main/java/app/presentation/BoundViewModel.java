/*
 * Ties a native view model to a binding on the JS side. The constructor evaluates the bind script
 * once and keeps its result as a handle, and that handle is passed back into JS by every published
 * event and by destroy. Each event payload is turned into a one-element JSON array and sent
 * through HYPRPresentationController.publishEvent, either blocking through evaluate or suspending
 * through evaluateAsync.
 */
package app.presentation;

import com.hyprmx.android.sdk.presentation.m_2;

import js.JsEngine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model that is bound through the HYPRPresentationController in the JS engine. It publishes
 * events to JS and destroys its binding by evaluating generated JS.
 */
public final class BoundViewModel implements BoundViewModelContract {

    public final JsEngine jsEngine;
    public final m_2 viewModelReceiver;
    public final String destroyScript;
    public final String bindResult;

    public BoundViewModel(
            JsEngine jsEngine, m_2 viewModelReceiver, String bindScript, String destroyScript
    ) {
        Intrinsics.checkNotNullParameter(viewModelReceiver, "viewModelReceiver");
        Intrinsics.checkNotNullParameter(bindScript, "bindScript");

        this.jsEngine = jsEngine;
        this.viewModelReceiver = viewModelReceiver;
        this.destroyScript = destroyScript;

        // Runs synchronously during construction; the result is cast to String, so a non-string
        // result throws ClassCastException here.
        this.bindResult = (String) jsEngine.evaluate(bindScript);
    }

    @Override
    public Object destroy(Continuation<? super Unit> continuation) {
        // With a destroyScript of HYPRPresentationController.destroyBaseViewModel and a handle
        // abc, this evaluates HYPRPresentationController.destroyBaseViewModel('abc');.
        Object obj = this.jsEngine.evaluate(this.destroyScript + "('" + this.bindResult + "');");
        // A suspension marker from the engine is handed back so the caller's coroutine suspends;
        // any other result is replaced by Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object publishEventAsync(
            String eventName, Map<String, ? extends Object> eventPayload, Continuation<Object> continuation
    ) {
        Map<String, Object> temp;
        String str = "[]";
        if (eventPayload == null) {
            temp = null;
        }
        else {
            // Null values are dropped and insertion order is kept, so {a=1, b=null} becomes
            // [{"a":1}]. An empty but non-null map yields [{}], not [].
            temp = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Object> entry : eventPayload.entrySet()) {
                if (entry.getValue() != null) {
                    temp.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (temp != null) {
            str = new JSONArray().put(new JSONObject(temp)).toString();
            // toString never returns null, so this check always passes.
            Intrinsics.checkNotNullExpressionValue(str, "if (filteredMap != null)\u2026} else {\n      \"[]\"\n    }");
        }
        StringBuilder sb = new StringBuilder();
        // Example: event click with that payload builds
        // HYPRPresentationController.publishEvent('<handle>', <value of b>, 'click', [{"a":1}]);
        sb.append("HYPRPresentationController.publishEvent('");
        sb.append((Object) this.bindResult);
        sb.append("', ");
        sb.append(this.viewModelReceiver.b);
        sb.append(", '");
        sb.append(eventName);
        sb.append("', ");
        sb.append(str);
        sb.append(");");
        // Returns whatever evaluateAsync returns, which may be a suspension marker for the given
        // continuation.
        return this.jsEngine.evaluateAsync(sb.toString(), continuation);
    }

    @Override
    public Object publishEventSync(String eventName, Map<String, ? extends Object> eventPayload) {
        Map<String, Object> temp;
        String str = "[]";
        if (eventPayload == null) {
            temp = null;
        }
        else {
            temp = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Object> entry : eventPayload.entrySet()) {
                if (entry.getValue() != null) {
                    temp.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (temp != null) {
            str = new JSONArray().put(new JSONObject(temp)).toString();
            Intrinsics.checkNotNullExpressionValue(str, "if (filteredMap != null)\u2026} else {\n      \"[]\"\n    }");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("HYPRPresentationController.publishEvent('");
        sb.append((Object) this.bindResult);
        sb.append("', ");
        sb.append(this.viewModelReceiver.b);
        sb.append(", '");
        sb.append(eventName);
        sb.append("', ");
        sb.append(str);
        sb.append(");");
        // Same script as publishEventAsync, but it is evaluated on the calling thread and its
        // result is returned directly.
        return this.jsEngine.evaluate(sb.toString());
    }

    @Override
    public String getBindResult() {
        // This is the value captured at construction, and it never changes afterwards.
        return this.bindResult;
    }
}
