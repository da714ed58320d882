// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the info of the source an action comes from.
package com.kwai.network.common;

public class SourceInfo {
    public AdSource source;
}
