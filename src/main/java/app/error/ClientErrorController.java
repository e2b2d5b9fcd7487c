package app.error;

import com.hyprmx.android.sdk.annotation.RetainMethodSignature;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.utility.HyprMXErrorType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import app.ads.UrlValidator;
import js.JsBridge;
import js.JsEngine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;
import network.NetworkController;
import params.QueryParams;

/**
 * Class for reporting and capturing client-side errors.
 */
public final class ClientErrorController implements ErrorReporter, CoroutineScope {

    /**
     * Child scope built in the constructor; every launch from this class runs in it and carries
     * the name "ClientErrorController".
     */
    public final CoroutineScope scope;
    public final QueryParams queryParams;
    public final NetworkController networkController;
    public final ThreadAssert assertion;
    public String errorEndpoint;
    public int captureLimit;

    /**
     * Bit 1 of defaultsMask replaces errorEndpoint with the base URL plus
     * "/client_error_captures". Bit 2 replaces captureLimit with 3. A mask of 3 applies both.
     */
    public ClientErrorController(
            String errorEndpoint,
            int captureLimit,
            QueryParams queryParams,
            JsEngine jsEngine,
            NetworkController networkController,
            ThreadAssert assertion,
            CoroutineScope scope,
            int defaultsMask
    ) {
        // Bit 1 of defaultsMask selects the default endpoint, bit 2 the default capture limit.
        String endpoint;
        if ((defaultsMask & 1) != 0) {
            endpoint = Intrinsics.stringPlus(HyprMXProperties.INSTANCE.getBaseUrl(), "/client_error_captures");
        } else {
            endpoint = errorEndpoint;
        }
        Intrinsics.checkNotNullParameter(endpoint, "errorReportingEndpoint");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(networkController, "networkController");
        Intrinsics.checkNotNullParameter(assertion, "assert");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // For example, a mask of 2 gives a limit of 3 whatever captureLimit is, and a mask of 0
        // keeps the passed value.
        int limit = (defaultsMask & 2) != 0 ? 3 : captureLimit;
        this.errorEndpoint = endpoint;
        this.captureLimit = limit;
        this.queryParams = queryParams;
        this.networkController = networkController;
        this.assertion = assertion;
        CoroutineName coroutineName = new CoroutineName("ClientErrorController");
        // The given scope must be a ContextScope, or this cast throws. Only its context is reused,
        // plus the coroutine name.
        this.scope = new ContextScope(((ContextScope) scope).getCoroutineContext().plus(coroutineName));
        ((JsBridge) jsEngine).addJavascriptInterface(this, "HYPRErrorController");
    }

    /**
     * Reports an error of type [hyprMXErrorType] described by [errorMessage] to our error reporting endpoint
     *
     * @param hyprMXErrorType Error Type
     * @param errorMessage Error Description
     * @param errorSeverity Error Severity
     */
    public void reportError(
            HyprMXErrorType hyprMXErrorType,
            String errorMessage,
            int errorSeverity
    ) {
        Intrinsics.checkNotNullParameter(hyprMXErrorType, "hyprMXErrorType");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        String errorType = hyprMXErrorType.name();
        ErrorCaptureBlock captureBlock = new ErrorCaptureBlock(errorType, errorMessage, errorSeverity, this, null);
        // Fire-and-forget: the capture block runs later in this scope, and this method returns
        // before anything is sent.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, captureBlock);
    }

    /**
     * Launches [ErrorCaptureBlock] for the given error.
     * @param placementTag The placement tag; not used here.
     * @param errorType The hyprMXErrorType being reported.
     * @param errorMessage The details about the error being reported.
     * @param errorSeverity Error severity.
     */
    @RetainMethodSignature
    public Object sendClientErrorCapture(
            String placementTag,
            String errorType,
            String errorMessage,
            int errorSeverity,
            Continuation<? super Unit> continuation
    ) {
        // placementTag is ignored. The capture is launched and Unit returned at once, so the
        // caller never suspends.
        ErrorCaptureBlock captureblock = new ErrorCaptureBlock(errorType, errorMessage, errorSeverity, this, null);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, captureblock);
        return Unit.INSTANCE;
    }

    /**
     * Launches that use this object as their scope get the named child context.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    /**
     * Sets the error capture endpoint and limit. An invalid endpoint is reported instead of used.
     * @param errorEndpoint The endpoint for client error capture reports.
     * @param limit The limit for error capture count.
     */
    @RetainMethodSignature
    public Object setErrorConfiguration(
            String errorEndpoint,
            int limit,
            Continuation<? super Unit> continuation
    ) {
        // The limit is stored even when the endpoint below is rejected.
        this.captureLimit = limit;
        // An invalid endpoint leaves the previous one in place and is reported with severity 4.
        if (UrlValidator.isUrl(errorEndpoint)) {
            this.errorEndpoint = errorEndpoint;
        }
        else {
            String errorDetails = Intrinsics.stringPlus("Invalid Endpoint: ", errorEndpoint);
            reportError(HyprMXErrorType.HYPRErrorInvalidEndpoint, errorDetails, 4);
        }
        return Unit.INSTANCE;
    }
}
