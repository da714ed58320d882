// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the tag a context logger writes under.
package com.kwai.network.common;

public class LogContext {
    public String tag = "KwaiAd";
}
