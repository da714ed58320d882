/*
 * Lazily sets up a peek view for one anchor view and keeps the result in the helper's WeakHashMap,
 * keyed by that view. A view that already has a holder only gets its onPeek callback replaced.
 * Otherwise a builder is set up and passed to the caller's configurer, and a controller is built
 * from the result. That controller wires touch handling on every trigger view, inflates a hidden
 * peek overlay into the window's root view, and stores a new holder for the anchor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peekandpop.shalskar.peekandpop.LayoutListener;
import com.peekandpop.shalskar.peekandpop.PeekController;
import com.peekandpop.shalskar.peekandpop.PeekDismissHandler;
import com.peekandpop.shalskar.peekandpop.PeekLayers;
import com.peekandpop.shalskar.peekandpop.Preconditions;
import com.peekandpop.shalskar.peekandpop.R$id;
import com.peekandpop.shalskar.peekandpop.R$layout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.WeakHashMap;

public final class PeekViewInstaller implements Function0 {
    public final Function3 onPeek;
    public final PeekPopHelper owner;
    public final View anchor;
    public final Function1 builderConfigurer;

    public PeekViewInstaller(PeekPopHelper peekPopHelper, View view, Function3 onPeek, Function1 configurer) {
        this.owner = peekPopHelper;
        this.anchor = view;
        this.onPeek = onPeek;
        this.builderConfigurer = configurer;
    }

    @Override
    public final Object invoke() {
        Fragment peekFragment = this.owner.fragment;
        WeakHashMap holders = this.owner.holders;
        FragmentActivity activity = peekFragment.getActivity();
        // Without an attached activity nothing can be inflated, so the call ends quietly and a
        // later call can retry.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        View view = this.anchor;
        PeekPopHelper.PeekHolder peekHolder = (PeekPopHelper.PeekHolder) holders.get(view);
        Function3 onPeek = this.onPeek;
        // An existing holder is reused, so repeated calls never stack a second overlay or touch
        // listener on the same view.
        if (peekHolder != null) {
            peekHolder.onPeek = onPeek;
            return Unit.INSTANCE;
        }
        // The callback is given this empty reference now; it is filled with the holder at the end,
        // so the callback can reach a holder that does not exist yet.
        Ref.ObjectRef holderRef = new Ref.ObjectRef<>();
        PeekController.Builder builder = new PeekController.Builder(activity);
        builder.peekLayoutId = this.owner.peekLayoutId;
        builder.views.add(view);
        // The configurer may change the layout id or add views, and its return value, not the
        // original builder, is used from here on.
        PeekController.Builder config = (PeekController.Builder) this.builderConfigurer.invoke(builder);
        config.listener = new PeekCallback(holderRef);
        // A layout id of -1 means none was set, which ends in the precondition failure below.
        if (config.peekLayoutId != -1) {
            PeekController controller = new PeekController();
            controller.timer = new Timer();
            controller.builder = config;
            controller.listener = config.listener;
            controller.gestureListener = new PeekController.GestureListener();
            controller.gestureDetector = new GestureDetector(controller.builder.activity, controller.gestureListener);
            for (int i = 0; i < controller.builder.views.size(); i++) {
                View trigger = controller.builder.views.get(i);
                trigger.setOnTouchListener(controller.new PeekTouchListener());
                // A click listener is only added to views without one, so existing click handling
                // is kept.
                if (!trigger.hasOnClickListeners()) {
                    trigger.setOnClickListener(new PeekDismissHandler());
                }
            }
            // Long press is turned off in the gesture detector, leaving hold timing to the touch
            // listener.
            controller.gestureDetector.setIsLongpressEnabled(false);
            controller.longHoldViews = new ArrayList<>();
            controller.holdReleaseViews = new ArrayList<>();
            controller.enabled = true;
            controller.orientation = controller.builder.activity.getResources().getConfiguration().orientation;
            // Unit 1 is dip, so the margin is 12 dp in pixels; at density 2.0 that gives 24.
            controller.peekViewMargin = (int) TypedValue.applyDimension(1, 12.0f, controller.builder.activity.getApplicationContext().getResources().getDisplayMetrics());
            LayoutInflater inflater = LayoutInflater.from(controller.builder.activity);
            // The overlay is attached to the root view above the content frame, so it can cover
            // the whole window.
            controller.contentView = (ViewGroup) controller.builder.activity.findViewById(android.R.id.content).getRootView();
            controller.peekLayout = (FrameLayout) inflater.inflate(R$layout.peek_background, controller.contentView, false);
            controller.peekView = inflater.inflate(controller.builder.peekLayoutId, controller.peekLayout, false);
            controller.peekView.setId(R$id.peek_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controller.peekView.getLayoutParams();
            // 17 is Gravity.CENTER, so the peek view is centered in the overlay.
            layoutParams.gravity = 17;
            // Orientation 2 is landscape, where the centered view also gets the top margin.
            if (controller.orientation == 2) {
                layoutParams.topMargin = controller.peekViewMargin;
            }
            controller.peekLayout.addView(controller.peekView, layoutParams);
            controller.contentView.addView(controller.peekLayout);
            // 8 is View.GONE; together with alpha 0, the overlay starts invisible and takes no
            // space until a peek shows it.
            controller.peekLayout.setVisibility(8);
            controller.peekLayout.setAlpha(0.0f);
            controller.peekLayout.requestLayout();
            Context applicationContext = controller.builder.activity.getApplicationContext();
            FrameLayout backgroundLayout = controller.peekLayout;
            View peekView = controller.peekView;
            PeekLayers layers = new PeekLayers();
            layers.context = applicationContext;
            layers.peekLayout = backgroundLayout;
            layers.peekView = peekView;
            controller.animationHelper = layers;
            backgroundLayout.setElevation(10.0f);
            controller.peekView.setElevation(10.0f);
            controller.peekView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(controller));
            controller.resetViews();
            // The holder goes into the map and the callback's reference in one step, so both point
            // to the same object.
            holders.put(view, holderRef.element = new PeekPopHelper.PeekHolder(controller, onPeek));
            return Unit.INSTANCE;
        }
        Preconditions.fail("No peekLayoutId specified.");
        return null;
    }
}
