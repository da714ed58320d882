// Stands in for the Kwai ads SDK's custom-event sampling config (not on Maven Central): sampling ratios by event id.
package com.kwai.network.library.customLogger.intenal;

import java.util.Map;

public class CustomEventRation {
    public Map<String, Double> rationMap;
}
