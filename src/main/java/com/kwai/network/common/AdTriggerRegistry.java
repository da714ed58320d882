/*
 * Looks up trigger operators by integer id in a BaseTriggerOperator built from the host and scene
 * data, and answers whether a given trigger has fired.
 */
package com.kwai.network.common;

import java.util.Map;

public class AdTriggerRegistry {
    public final AdHost host;
    public final BaseTriggerOperator triggerOperator;
    public Map<Integer, AdSceneLifecycle> pageMap;

    public AdTriggerRegistry(AdHost host, SceneData ldc) {
        this.host = host;
        this.triggerOperator = new BaseTriggerOperator(host, ldc);
    }

    public boolean isTriggered(int triggerId) {
        TriggerOperator triggerOperator = getTriggerOperator(triggerId);
        // An unknown id counts as not triggered instead of failing, because getTriggerOperator
        // logs a warning and returns null for it.
        boolean triggered = triggerOperator != null && triggerOperator.isTriggered();
        return triggered;
    }

    public TriggerOperator getTriggerOperator(int key) {
        BaseTriggerOperator baseTriggerOperator = triggerOperator;
        if (baseTriggerOperator.operators.containsKey(key)) {
            return baseTriggerOperator.operators.get(key);
        }
        AdLogger.warn("ADBrowserLogger",
                "ADBaseTriggerOperator触发器中没有这个key: " + key);
        return null;
    }
}
