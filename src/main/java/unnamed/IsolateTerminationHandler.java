/*
 * Handles JavaScript isolate termination. It turns the received TerminationInfo into a message and
 * passes that message to f11.c. It also passes the message, wrapped in an fs1, to the engine's
 * ErrorReporter under a fixed tag. Finally it calls the engine's a with the session and a fatal
 * flag.
 */
package unnamed;

// Consumidor de terminación de isolate
public final class IsolateTerminationHandler implements Consumer {
    public final IsolateSession terminationContext;
    public final ads_mobile_sdk.ff3 sandboxEngine;

    public IsolateTerminationHandler(ads_mobile_sdk.ff3 sandboxEngine, IsolateSession terminationContext) {
        this.sandboxEngine = sandboxEngine;
        this.terminationContext = terminationContext;
    }

    // Accept termination event and notify engine.
    @Override
    public final void accept(Object value) {
        // The value must be a TerminationInfo; anything else throws ClassCastException.
        TerminationInfo terminationInfo = (TerminationInfo) value;
        String message = "JavaScriptIsolate terminated: " + terminationInfo;
        ads_mobile_sdk.f11.c(message, null);
        ads_mobile_sdk.ff3 engine = sandboxEngine;
        ErrorReporter errorReporter = engine.f;
        ads_mobile_sdk.fs1 exception = new ads_mobile_sdk.fs1(message, null);
        ((ads_mobile_sdk.vx3) errorReporter).a("SandboxJavascriptEngine.onIsolateTerminated", exception);
        // With status 3 the engine receives true; with status 1 it receives false.
        int errorType = terminationInfo.status;
        // Status 2 and 3 count as fatal, others as non-fatal.
        boolean fatalError = (errorType == 2 || errorType == 3);
        engine.a(terminationContext, fatalError);
    }
}
