// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the triggers of a host, by id.
package com.kwai.network.common;

import java.util.HashMap;
import java.util.Map;

public class BaseTriggerOperator {
    public final AdHost host;
    public final SceneData sceneData;
    public final Map<Integer, TriggerOperator> operators = new HashMap<>();

    public BaseTriggerOperator(AdHost host, SceneData sceneData) {
        this.host = host;
        this.sceneData = sceneData;
    }
}
