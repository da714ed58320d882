// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the binder that makes a text's clickable spans.
package com.kwai.network.common;

public class SpanTextBinder {
}
