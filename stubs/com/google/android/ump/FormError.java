// Stands in for Google's User Messaging Platform (consent SDK, served only by Google's own Maven repository, which
// this build can't reach): the error a consent form reports, with only what the app's code names.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
