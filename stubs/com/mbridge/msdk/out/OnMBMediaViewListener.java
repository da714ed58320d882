// Stands in for a class of the Mintegral (MBridge) SDK (not on Maven Central), with only the members the first
// commit's SDK pieces call: the media view's listener.
package com.mbridge.msdk.out;

public interface OnMBMediaViewListener {
}
