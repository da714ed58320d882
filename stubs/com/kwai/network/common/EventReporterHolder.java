// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: the SDK's registered event reporter (an EventDispatcher).
package com.kwai.network.common;

public final class EventReporterHolder {
    public static Object reporter;
}
