// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the request that reports an exception, sent plain.
package com.kwai.network.common;

public class ExceptionReportRequest extends BaseRequest {
}
