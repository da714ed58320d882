/*
 * A ClickableSpan that, when its text is tapped, logs the action type and forwards the click to an
 * ActionListener together with the ad source's data. All collaborators are fixed at construction,
 * and the binder argument is not kept.
 */
package com.kwai.network.common;

import android.text.style.ClickableSpan;
import android.view.View;

public class AdClickableSpan extends ClickableSpan {

    public final SourceInfo sourceInfo;
    public final ActionContext clickParams;
    public final LogContext logContext;
    public final ActionListener clickListener;

    public AdClickableSpan(SpanTextBinder binder, SourceInfo sourceInfo,
            ActionContext actionContext,
            LogContext logContext,
            ActionListener actionListener) {
        this.sourceInfo = sourceInfo;
        this.clickParams = actionContext;
        this.logContext = logContext;
        this.clickListener = actionListener;
    }

    @Override
    public void onClick(View widget) {
        AdSource adSource = sourceInfo.source;
        ActionContext clickParams = this.clickParams;
        LogContext logContext = this.logContext;
        ActionListener clickListener = this.clickListener;

        // The click is dropped without logging when the source has no data or no listener was
        // supplied, and the listener always receives action code 0.
        if (adSource.data != null && clickListener != null) {
            ContextLogger.warn(logContext,
                    "key =  " + clickParams.actionType + " invalid action =  onClick");
            clickListener.onAction(0, clickParams, adSource.data);
        }
    }
}
