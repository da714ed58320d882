/*
 * Carries the Android Context and ActionSource for an ad action, plus a mutable actionType that
 * click handling reads.
 */
package com.kwai.network.common;

import android.content.Context;

public final class ActionContext {
    public final ActionSource actionSource;
    public final Context context;
    public int actionType;

    public ActionContext(AdParams ext, Context context,
            ActionSource actionSource) {
        this.actionSource = actionSource;
        this.context = context;
    }
}
