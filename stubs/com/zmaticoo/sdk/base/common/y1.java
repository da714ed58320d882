// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a task that sets its flag and result.
package com.zmaticoo.sdk.base.common;

public class y1 {
    public void b(java.util.concurrent.atomic.AtomicBoolean done, java.util.concurrent.atomic.AtomicReference result) { done.set(true); }
}
