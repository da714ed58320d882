// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: runs a task off the caller's thread.
package com.kwai.network.common;

public final class ThreadUtils {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
