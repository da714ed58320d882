// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a message that records its delivery.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
    public boolean delivered;
}
