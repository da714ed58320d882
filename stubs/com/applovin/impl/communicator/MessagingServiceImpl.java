// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: delivers a message.
package com.applovin.impl.communicator;

public final class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) { message.delivered = true; }
}
