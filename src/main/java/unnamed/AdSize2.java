/*
 * Describes an ad size in dp with a name and at most one adaptive mode (anchored, inline or large
 * anchored), and computes adaptive banner sizes from the screen's dp size. Each factory method
 * measures the screen with getOrientationDimension, caps and rounds a height, then calls the
 * four-argument constructor, whose flags pick the mode. The constructor checks every size it
 * builds. Equality compares width, height and name, and the hash uses name and isFluid, which
 * always agree for equal sizes.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Objects;

public final class AdSize2 {

    /**
     * A 320x50 banner.
     */
    public static final AdSize2 BANNER;

    /**
     * A 468x60 banner.
     */
    public static final AdSize2 FULL_BANNER;

    /**
     * A 320x100 banner.
     */
    public static final AdSize2 LARGE_BANNER;

    /**
     * A 728x90 banner.
     */
    public static final AdSize2 LEADERBOARD;

    /**
     * A 300x250 rectangle.
     */
    public static final AdSize2 MEDIUM_RECTANGLE;

    /**
     * A special size marked by width -3 and height -4.
     */
    public static final AdSize2 FLUID;

    public final int width;
    public final int height;
    public final boolean anchored;
    public final boolean inline;
    public final boolean largeAnchored;
    /**
     * Never null after construction: a missing or dropped name becomes width + "x" + height +
     * "_as", so 300x250 is named "300x250_as".
     */
    public final String name;

    static {
        // Flags 56 turn every mode off and keep the given name, so BANNER and FLUID share
        // "320x50_mb" and differ only in width and height.
        BANNER = new AdSize2(320, 50, 56, "320x50_mb");
        FULL_BANNER = new AdSize2(468, 60);
        LARGE_BANNER = new AdSize2(320, 100);
        LEADERBOARD = new AdSize2(728, 90);
        MEDIUM_RECTANGLE = new AdSize2(300, 250);
        FLUID = new AdSize2(-3, -4, 56, "320x50_mb");
    }

    public static final class AdSizeFactory {

        /**
         * Returns the screen's dp height when the requested orientation is the current one or 0,
         * and its dp width otherwise, since rotating swaps the sides. Example: 1080x2340 px at
         * density 2.625 in portrait gives 891 for the current orientation and 411 for the other.
         */
        public static final int getOrientationDimension(Context context, int orientation) {
            Context applicationContext = context.getApplicationContext();
            Resources resources = applicationContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int currentOrientation = resources.getConfiguration().orientation;
            if (orientation == currentOrientation || orientation == 0) {
                return kotlin.math.MathKt.roundToInt(displayMetrics.heightPixels / displayMetrics.density);
            }
            return kotlin.math.MathKt.roundToInt(displayMetrics.widthPixels / displayMetrics.density);
        }

        public static final AdSize2 getAnchoredAdaptiveBannerSize(Context context, int width, int orientation) {
            int orientationDimension = getOrientationDimension(context, orientation);
            // The cap is 15% of that side but at most 90 dp, so 891 dp gives min(90, 134) = 90.
            int heightLimit = kotlin.math.MathKt.roundToInt(orientationDimension * 0.15d);
            int minHeight2 = Math.min(90, heightLimit);
            // Widths above 655 scale 728x90, above 526 scale 468x60, and up to 432 scale 320x50;
            // the bands between get a fixed 81 or 68. Width 360 gives round(56.25) = 56.
            int height2 =  width > 655 ? kotlin.math.MathKt.roundToInt((((float) width) / 728f) * 90f) :
                    width > 632 ? 81 :
                    width > 526 ? kotlin.math.MathKt.roundToInt((((float) width) / 468f) * 60f) :
                    width > 432 ? 68 :
                    kotlin.math.MathKt.roundToInt((((float) width) / 320f) * 50f);
            // The 50 dp floor comes last, so it wins over a smaller screen cap; width 360 on 891
            // dp gives max(min(56, 90), 50) = 56. Flags 52 enable anchored mode only and drop the
            // name.
            int minHeight = Math.max(Math.min(height2, minHeight2), 50);
            return new AdSize2(width, minHeight, 52, null);
        }

        public static final AdSize2 getLargeAnchoredAdaptiveBannerSize(Context context, int width, int orientation) {
            int orientationDimension = getOrientationDimension(context, orientation);
            int heightLimit = kotlin.math.MathKt.roundToInt(orientationDimension * 0.2d);
            int minHeight2 = Math.min(150, heightLimit);
            int height2 = kotlin.math.MathKt.roundToInt((((float) width) / 320f) * 100f);
            // Width 360 gives 113, which an 891 dp screen keeps (cap 150) but a 411 dp side caps
            // to 82. Flags 28 enable large anchored mode only.
            int minHeight = Math.max(100, height2);
            int maxHeight = Math.max(Math.min(minHeight, minHeight2), 50);
            return new AdSize2(width, maxHeight, 28, null);
        }

        public static AdSize2 getInlineAdaptiveBannerSizeForContext(int width, Context context) {
            int maxHeight = getOrientationDimension(context, 0);
            return getInlineAdaptiveBannerSize(width, maxHeight);
        }

        public static final AdSize2 getInlineAdaptiveBannerSize(int width, int maxHeight) {
            // Heights from 1 to 49 only log a warning and are still accepted, so 40 yields an
            // inline size of width x 40.
            if (maxHeight < 50) {
                LogConfig logConfig = ads_mobile_sdk.AdsLog.config;
                String message = "The maximum height set for the inline adaptive ad size was " + maxHeight + " dp, which is below the minimum recommended value of 50 dp.";
                ads_mobile_sdk.AdsLog.warn(message, null);
            }
            if (maxHeight >= 1) {
                return new AdSize2(width, maxHeight, 44, null);
            }
            // Zero or negative heights go to ArgumentErrors.raise and no size is built.
            ArgumentErrors.raise(IntText.append(maxHeight, "Invalid maxHeight for inline adaptive banner: "));
            return null;
        }
    }

    public AdSize2(int width, int height) {
        this(width, height, 56, null);
    }

    // A set bit in flags disables the matching option: 4 drops the name, 8 anchored, 16 inline, 32 large anchored.
    public AdSize2(int width, int height, int flags, String name) {
        if ((flags & 4) != 0) {
            name = null;
        }
        boolean anchored = (flags & 8) == 0;
        boolean inline = (flags & 16) == 0;
        boolean largeAnchored = (flags & 32) == 0;
        this.width = width;
        this.height = height;
        this.anchored = anchored;
        this.inline = inline;
        this.largeAnchored = largeAnchored;
        this.name = name == null ? width + "x" + height + "_as" : name;
        // The -3 width and -4 height are checked separately, so either marker may pair with an
        // ordinary other side.
        boolean invalidWidth = (width < 0) && width != -3;
        if (invalidWidth) {
            ArgumentErrors.raise(IntText.append(width, "Invalid width for AdSize: "));
            throw null;
        }
        boolean invalidHeight = (height < 0) && height != -4;
        if (invalidHeight) {
            ArgumentErrors.raise(IntText.append(height, "Invalid height for AdSize: "));
            throw null;
        }
        // Clearing more than one of bits 8, 16 and 32 enables several modes, so these checks allow
        // at most one; flags 0 fails here.
        if (inline && anchored) {
            Logger3.fail("AdSize cannot be both inline and anchored adaptive");
            throw null;
        }
        if (inline && largeAnchored) {
            Logger3.fail("AdSize cannot be both inline and large anchored adaptive");
            throw null;
        }
        if (anchored && largeAnchored) {
            Logger3.fail("AdSize cannot be both anchored and large anchored adaptive");
            throw null;
        }
        // This also keeps the fluid -4 height out of inline mode.
        if (inline && height < 1) {
            Logger3.fail("An inline AdSize must have a positive height");
            throw null;
        }
    }

    public final boolean isFluid() {
        return width == -3 && height == -4;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AdSize2) {
            AdSize2 that = (AdSize2) other;
            if (width == that.width && height == that.height && kotlin.jvm.internal.Intrinsics.areEqual(name, that.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] array = {name, Boolean.valueOf(isFluid())};
        return Objects.hash(array);
    }

    @Override
    public String toString() {
        String fluid;
        if (isFluid()) {
            fluid = "fluid";
        } else {
            fluid = "";
        }
        return TextJoin.join(name, " ", fluid);
    }

    /**
     * Converts dp to pixels with TypedValue unit 1 (dip) and rounds up: 50 dp at density 2.625 is
     * 131.25, giving 132. The markers -3 and -4 give -1.
     */
    public static int convertDpToPixels(Context context, int i) {
        if (i != -4 && i != -3) {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            return (int) (float) Math.ceil(TypedValue.applyDimension(1, i, displayMetrics));
        }
        return -1;
    }
}
