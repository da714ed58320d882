// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the network client's request contract.
package com.kwai.network.common;

import java.util.List;

public interface NetClient {
    interface Request {
        List<String> getBackupUrls();
        String getUrl();
        String getMethod();
    }
}
