// Stands in for a class of the Mintegral (MBridge) SDK (not on Maven Central), with only the members the first
// commit's SDK pieces call: an ad campaign.
package com.mbridge.msdk.out;

public class Campaign {
}
