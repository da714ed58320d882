/*
 * Resolves a ratio for a custom log event by checking, in order, the remote CustomEventRation map,
 * then the local ratio map, then the caller's default.
 */
package com.kwai.network.common;

import com.kwai.network.library.customLogger.intenal.CustomEventRation;

import java.util.HashMap;

public final class CustomLoggerConfig {

    public static final CustomLoggerConfig INSTANCE = new CustomLoggerConfig();

    public static CustomEventRation customEventConfig;

    public static final HashMap<String, Double> localRatios = new HashMap<>();

    public final float getRatioByEventId(String eventId, float f) {

        Double ration;
        CustomEventRation customEventRation = customEventConfig;
        Double num = customEventRation != null && customEventRation.rationMap != null
                ? customEventRation.rationMap.get(eventId) : null;
        float result;

        // A configured value is accepted only within [0, 1]. For example, a remote 1.5 is skipped,
        // so a local 0.2 would be returned instead. If the local value is also missing or out of
        // range, the default f is returned without a range check.
        if (num != null && 0.0 <= num.doubleValue() &&
                num.doubleValue() <= 1.0) {
            AdLogger.debug("CustomLoggerConfig",
                    "getRationByKey eventID:" + eventId + " ration:" + num);
            result = num.floatValue();
        } else {
            ration = localRatios.get(eventId);

            if (ration != null && 0.0 <= ration.doubleValue() &&
                    ration.doubleValue() <= 1.0) {
                AdLogger.debug("CustomLoggerConfig",
                        "getLocalRationByKey eventID:" + eventId + " ration:" + ration + " ");
                result = ration.floatValue();
            } else {
                result = f;
                AdLogger.debug("CustomLoggerConfig",
                        "getDefaultRatio eventID:" + eventId + " ration:" + result + " ");
            }
        }

        return result;
    }

}
