/*
 * Mutable base for NetClient requests holding url, method (POST unless changed), headers, params,
 * extras and a string or byte body, with no backup URLs.
 */
package com.kwai.network.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest implements NetClient.Request {

    public String url;
    public String method = "POST";

    public final Map<String, String> headers = new HashMap<>();

    public final Map<String, String> params = new HashMap<>();

    public final Map<String, Object> extras = new HashMap<>();

    public String body;

    public byte[] bodyBytes;

    @Override
    public List<String> getBackupUrls() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    /**
     * ExceptionReportRequest is the one type reported as having neither a body nor encryption;
     * every other request answers true to both checks.
     */
    public boolean hasBody() {
        return !(this instanceof ExceptionReportRequest);
    }

    public boolean isEncrypted() {
        return !(this instanceof ExceptionReportRequest);
    }

}
