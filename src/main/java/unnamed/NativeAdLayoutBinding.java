/*
 * Holds typed references to the views of a native ad layout. bind builds it by looking up each
 * required child by id under a root view. The lookups run in a fixed order and stop at the first
 * missing view, whose id is then reported through ResourceErrors.fail. The root itself is cast to
 * ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.utils.ads.garneno.GarneNoNativeAdFrameLayout;

public final class NativeAdLayoutBinding {
    public final GarneNoNativeAdFrameLayout nativeAdContainer;
    public final ProgressBar loadingProgress;
    public final TextView placeholderBody;
    public final LinearLayout placeholderContainer;
    public final TextView placeholderCta;
    public final TextView placeholderTitle;
    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public NativeAdLayoutBinding(
            final ConstraintLayout rootView,
            final GarneNoNativeAdFrameLayout nativeAdContainer,
            final ProgressBar loadingProgress,
            final TextView placeholderBody,
            final LinearLayout placeholderContainer,
            final TextView placeholderCta,
            final TextView placeholderTitle) {
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
        this.loadingProgress = loadingProgress;
        this.placeholderBody = placeholderBody;
        this.placeholderContainer = placeholderContainer;
        this.placeholderCta = placeholderCta;
        this.placeholderTitle = placeholderTitle;
    }

    /**
     * All six children must be present. A child of the wrong type throws ClassCastException
     * instead of being reported as missing.
     */
    public static NativeAdLayoutBinding bind(final View rootView) {
        // holds the id of the view looked up last, reported when it is missing
        int id = R.id.nativeAdContainer;
        final GarneNoNativeAdFrameLayout garneNoNativeAdFrameLayout = (GarneNoNativeAdFrameLayout) ViewLookup.findChildViewById(id, rootView);
        if (garneNoNativeAdFrameLayout != null) {
            id = R.id.nativeLoadingProgress;
            final ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
            if (progressBar != null) {
                id = R.id.nativePlaceholderBody;
                final TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
                if (textView != null) {
                    id = R.id.nativePlaceholderContainer;
                    final LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
                    if (linearLayout != null) {
                        id = R.id.nativePlaceholderCta;
                        final TextView textView2 = (TextView) ViewLookup.findChildViewById(id, rootView);
                        if (textView2 != null) {
                            id = R.id.nativePlaceholderTitle;
                            final TextView textView3 = (TextView) ViewLookup.findChildViewById(id, rootView);
                            if (textView3 != null) {
                                // Only reached when all six lookups succeed.
                                return new NativeAdLayoutBinding((ConstraintLayout) rootView, garneNoNativeAdFrameLayout, progressBar, textView, linearLayout, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first missing one. For example, if the
        // progress bar is absent, the message carries the full package:id/name resource name of
        // nativeLoadingProgress.
        ResourceErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Callers get null if fail returns normally.
        return null;
    }
}
