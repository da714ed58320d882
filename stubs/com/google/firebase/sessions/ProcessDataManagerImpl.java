// Stands in for Firebase Sessions' process data manager (firebase-sessions is not in the build),
// with only the members the app's merged dispatchers call: the current process's name.
package com.google.firebase.sessions;

public class ProcessDataManagerImpl {
    public String processName = "";

    public static Object a(ProcessDataManagerImpl manager) {
        return manager.processName;
    }
}
