// Stands in for an obfuscated internal class of the Mintegral (MBridge) SDK (not on Maven Central), with only the
// members the first commit's SDK pieces call: a listener of an info provider.
package com.mbridge.msdk.config.component.info.provider.listener;

public interface a {
}
