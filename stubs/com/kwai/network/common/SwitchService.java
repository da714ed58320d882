// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the service that answers whether a switch is on.
package com.kwai.network.common;

public interface SwitchService {
    boolean isEnabled(String key, boolean defaultValue);
}
