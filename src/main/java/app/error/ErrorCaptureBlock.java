/*
 * Wraps one error capture as a suspend lambda so that it can be launched as a coroutine. The
 * constructor keeps the error's type, message, severity and controller, and invoke passes them to
 * ErrorCapture.send with the continuation it receives.
 */
package app.error;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that sends one error capture of a ClientErrorController.
 */
public final class ErrorCaptureBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final String errorType;
    private final String errorMessage;
    private final int errorSeverity;
    private final ClientErrorController controller;

    public ErrorCaptureBlock(String errorType, String errorMessage, int errorSeverity,
            ClientErrorController controller, Continuation<? super Unit> continuation) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorSeverity = errorSeverity;
        this.controller = controller;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The result of send is returned unchanged, and it may be the coroutine suspension marker.
        return ErrorCapture.send(controller, errorType, errorMessage, errorSeverity, continuation);
    }
}
