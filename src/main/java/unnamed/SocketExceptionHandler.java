/*
 * Handles a SocketException: records one event id through the reporter's g.b, then builds and
 * returns a fresh ms0 after setting the value 13 on its builder.
 */
package unnamed;

import java.net.SocketException;

public final class SocketExceptionHandler implements nl3 {
    public final ads_mobile_sdk.sx2 eventReporter;

    public SocketExceptionHandler(ads_mobile_sdk.sx2 eventReporter) {
        this.eventReporter = eventReporter;
    }

    @Override
    public final Object apply(Object data) {
        // A non-SocketException argument throws ClassCastException here, before anything is
        // reported.
        SocketException exception = (SocketException) data;

        eventReporter.g.b(ads_mobile_sdk.ir0.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION);

        ads_mobile_sdk.f9 error = ads_mobile_sdk.ms0.z();
        error.c(13);

        return (ads_mobile_sdk.ms0) error.b();
    }
}
