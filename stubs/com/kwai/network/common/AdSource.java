// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: an ad source and its data.
package com.kwai.network.common;

public class AdSource {
    public Object data;
}
