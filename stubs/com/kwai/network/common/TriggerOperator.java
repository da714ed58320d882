// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: a trigger that says whether it fired.
package com.kwai.network.common;

public interface TriggerOperator {
    boolean isTriggered();
}
