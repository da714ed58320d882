// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the listener an action is handed to.
package com.kwai.network.common;

public interface ActionListener {
    void onAction(int type, ActionContext context, Object data);
}
