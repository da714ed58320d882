/*
 * Static helpers. isFeatureSupported looks a name up among the known features in cn.c. The parse
 * methods read values from a reader by calling wo4.a with a per-type parser and wrap the returned
 * list in jk, kk, lk, mk or pk. parseMultiDimensional also merges start and end value arrays of
 * differing lengths before wrapping.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ParserUtils {

  public static volatile boolean initialized = false;


    /** Returns if the given feature is currently supported. */
    public static boolean isFeatureSupported(String feature) {
        cn.g initialFeature = pd9.a;
        Set<za1> matchingFeature = new HashSet<>();

        // Several known features may share a name; the result is true if any of them reports
        // isSupported, and an unmatched name is logged through jha.c and gives false.
        Collection<za1> knownFeatures = Collections.unmodifiableSet(cn.c);
        for (za1 knownFeature : knownFeatures) {
            if (knownFeature.a().equals(feature)) {
                matchingFeature.add(knownFeature);
            }
        }
        if (!matchingFeature.isEmpty()) {
            for (za1 feature1 : matchingFeature) {
                if (feature1.isSupported()) {
                    return true;
                }
            }
            return false;
        } else {
            jha.c("Unknown feature ".concat(feature));
            return false;
        }
    }

    public static jk parseFloat(ml4 reader, qz4 composition) throws IOException {
        return new jk(wo4.a(reader, composition, 1.0f, e41.a, false), 1);
    }

    public static kk parseDimension(rk4 reader, qz4 composition, boolean isDp) throws IOException {
        // Only isDp=true passes t19.c() as the third argument of wo4.a; otherwise 1.0f is passed,
        // as in parseFloat.
        return new kk(wo4.a(reader, composition, isDp ? t19.c() : 1.0f, gv.a, false), 1);
    }

    /** Parses a multi dimensional animatable value. */
    public static lk parseMultiDimensional(ml4 reader, qz4 composition, int multiDimensions)
            throws IOException {
        // frameParser carries the dimension count into wo4.a through its field a.
        oq3 frameParser = new oq3();
        frameParser.a = multiDimensions;
        ArrayList animations = wo4.a(reader, composition, 1f, frameParser, false);
        for (int i = 0; i < animations.size(); i++) {
            to4 animation = (to4) animations.get(i);
            lq3 startValue = (lq3) animation.b;
            lq3 endValue = (lq3) animation.c;
            // Entries with a null start or end, or with equal lengths, are stored back unchanged.
            if (startValue != null && endValue != null) {
                if (startValue.a.length != endValue.a.length) {
                    // When the lengths differ, merge both value arrays so start and end share the same values.
                    int combinedLength = startValue.a.length + endValue.a.length;
                    float[] fullValues = new float[combinedLength];
                    System.arraycopy(startValue.a, 0, fullValues, 0, startValue.a.length);
                    System.arraycopy(endValue.a, 0, fullValues, startValue.a.length, endValue.a.length);
                    // Sort and remove duplicates.
                    Arrays.sort(fullValues);
                    // NaN compares unequal to everything, so the first element is always kept;
                    // sorting makes equal values adjacent, so one pass drops repeats: [0, 0.5] and
                    // [0.5, 1] give [0, 0.5, 0.5, 1], then [0, 0.5, 1].
                    float lastValue = Float.NaN;
                    int valueCount = 0;
                    for (int j = 0; j < combinedLength; j++) {
                        float v = fullValues[j];
                        if (v != lastValue) {
                            fullValues[valueCount] = v;
                            valueCount++;
                            lastValue = fullValues[j];
                        }
                    }
                    fullValues = Arrays.copyOfRange(fullValues, 0, valueCount);
                    // Both ends are rebuilt through b from the same merged array, and a new to4
                    // replaces the old entry at index i.
                    startValue = startValue.b(fullValues);
                    endValue = endValue.b(fullValues);
                    animation = new to4<>(startValue, endValue);
                }
            }
            animations.set(i, animation);
        }
        return new lk(animations, 1);
    }

    public static mk parseColor(rk4 reader, qz4 composition) throws IOException {
        return new mk(wo4.a(reader, composition, 1.0F, y13.a, false), 1);
    }

    public static pk parsePath(ml4 reader, qz4 composition) throws IOException {
        // parsePath always passes t19.c() and is the only method here that passes true as the last
        // argument of wo4.a.
        return new pk(wo4.a(reader, composition, t19.c(), mi6.a, true), 1);
    }
}
