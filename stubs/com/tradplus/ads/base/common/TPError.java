// Stands in for a class of the TradPlus SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an error with its code and message.
package com.tradplus.ads.base.common;

public class TPError {
    private final String errorCode;
    private String errorMessage;
    public TPError(String errorCode) { this.errorCode = errorCode; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
