/*
 * Stands in for the PeekAndPop library's controller (com.peekandpop.shalskar.peekandpop, JitPack
 * only), with the members that PeekViewInstaller and PeekPopHelper use. A press held on a trigger
 * view for the long-press time shows the peek layout over the window and tells the listener
 * (onPeek); lifting the finger hides it again (onPop).
 */
package com.peekandpop.shalskar.peekandpop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PeekController {
    public Timer timer;
    public Builder builder;
    public OnGeneralActionListener listener;
    public GestureListener gestureListener;
    public GestureDetector gestureDetector;
    public ArrayList<View> longHoldViews;
    public ArrayList<View> holdReleaseViews;
    public final ArrayList<HoldTimer> timers = new ArrayList<>();
    public boolean enabled;
    public int orientation;
    public int peekViewMargin;
    public ViewGroup contentView;
    public FrameLayout peekLayout;
    public View peekView;
    public PeekLayers animationHelper;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerTask pending;
    private boolean peeking;

    /** Hides the peek layout. */
    public void resetViews() {
        peekLayout.setVisibility(View.GONE);
        peekLayout.setAlpha(0.0f);
        peekView.setTranslationY(0.0f);
    }

    /**
     * The peek layout appears at once at full alpha, and resetViews hides it the same way, with no
     * animation; the PeekAndPop library animates both steps through its animation helper.
     */
    private void peek(View view, int index) {
        peeking = true;
        peekLayout.setVisibility(View.VISIBLE);
        peekLayout.setAlpha(1.0f);
        peekLayout.bringToFront();
        if (listener != null) listener.onPeek(view, index);
    }

    private void pop(View view, int index) {
        peeking = false;
        resetViews();
        if (listener != null) listener.onPop(view, index);
    }

    public interface OnGeneralActionListener {
        void onPeek(View view, int index);

        void onPop(View view, int index);
    }

    public static class Builder {
        public final Activity activity;
        public int peekLayoutId = -1;
        public final ArrayList<View> views = new ArrayList<>();
        public OnGeneralActionListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public static class HoldTimer {
        public Timer timer;
    }

    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {
    }

    /** Starts the long-press wait on a press and ends the peek on release. */
    public class PeekTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            if (!enabled) return false;
            gestureDetector.onTouchEvent(event);
            final int index = builder.views.indexOf(view);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                if (pending != null) pending.cancel();
                pending = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(() -> peek(view, index));
                    }
                };
                timer.schedule(pending, ViewConfiguration.getLongPressTimeout());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (pending != null) pending.cancel();
                pending = null;
                if (peeking) {
                    pop(view, index);
                    return true;
                }
            }
            return false;
        }
    }
}
