package app.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Contract for [BoundViewModel].
 */
public interface BoundViewModelContract extends BindResultHolder {

    /**
     * Evaluate the generated JS command to destroy the ViewModel with the [bindResult]
     */
    public Object destroy(Continuation<? super Unit> continuation);

    /**
     * Publish a synchronous event. The [eventPayload] is serialized to a JSON string without its
     * null values. If it is null, an empty array is sent instead. After that, the resulting string
     * is used as a parameter to construct the generated JS that publishes the event, and the
     * result of evaluating it is returned.
     * @param eventName
     * @param eventPayload
     */
    public Object publishEventSync(String eventName, Map<String, ? extends Object> eventPayload);

    /**
     * Publish an asynchronous event. The [eventPayload] is serialized to a JSON string without its
     * null values. If it is null, an empty array is sent instead. After that, the resulting string
     * is used as a parameter to construct the generated JS that publishes the event, which is
     * evaluated asynchronously by the JS engine.
     * @param eventName
     * @param eventPayload
     * @param continuation
     */
    public Object publishEventAsync(
            String eventName,
            Map<String, ? extends Object> eventPayload,
            Continuation<Object> continuation
    );

    /**
     * Default-argument helper for publishing an event that has no payload.
     */
    public static final class JsEventDefaults {
        public static Object publishEventDefault(
                BoundViewModelContract boundViewModelContract,
                String eventName,
                Continuation continuation
        ) {
            // A null payload reaches JS as "[]", not as an empty object. The call may return a
            // suspension marker instead of a result.
            return boundViewModelContract.publishEventAsync(eventName, null, continuation);
        }
    }
}
