/*
 * Decides whether text reads right to left. Each FixedDirectionHeuristic pairs an optional
 * estimator with a fallback answer. isRtl asks the estimator first, and uses the fallback when
 * there is no estimator or the estimator is undecided. LTR and RTL have no estimator, so they
 * always give their fallback. The two FIRST_STRONG variants use FirstStrongEstimator, which looks
 * for the first strongly directional character.
 */
package unnamed;

public final class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic FIRST_STRONG_LTR;
    public static final FixedDirectionHeuristic FIRST_STRONG_RTL;
    public static final FixedDirectionHeuristic LTR;
    public static final FixedDirectionHeuristic RTL;

    public static final class FirstStrongEstimator implements DirectionalityEstimator {
        public static final FirstStrongEstimator INSTANCE = new FirstStrongEstimator();

        @Override
        public final int estimate(CharSequence charSequence, int i) {
            int i2 = 0;
            // i3 holds the result code: 0 for right to left, 1 for left to right and 2 while
            // undecided. The loop stops at the first code other than 2, or after the first i
            // characters.
            int i3 = 2;
            while (i2 < i && i3 == 2) {
                int directionality = Character.getDirectionality(charSequence.charAt(i2));
                // Strong LTR and LTR embedding or override (directionality 0, 14, 15) give 1. RTL,
                // Arabic RTL and RTL embedding or override (1, 2, 16, 17) give 0. Everything else,
                // such as digits, stays at 2.
                if (directionality == 0) {
                    i3 = 1;
                } else if (directionality == 1 || directionality == 2) {
                    i3 = 0;
                } else if (directionality != 14 && directionality != 15) {
                    if (directionality != 16 && directionality != 17) {
                        i3 = 2;
                    } else {
                        i3 = 0;
                    }
                } else {
                    i3 = 1;
                }
                i2++;
            }
            return i3;
        }
    }

    public abstract static class DirectionalityHeuristic {
        public final DirectionalityEstimator estimator;

        public DirectionalityHeuristic(DirectionalityEstimator estimator) {
            this.estimator = estimator;
        }

        public abstract boolean defaultIsRtl();

        public final boolean isRtl(CharSequence charSequence, int i) {
            // i is a prefix length. Null text, a negative i or an i beyond the text length go to
            // EmptyIdHandler.fail(), and false is answered if that call returns.
            if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
                EmptyIdHandler.fail();
                return false;
            }
            DirectionalityEstimator estimator = this.estimator;
            if (estimator == null) {
                return defaultIsRtl();
            }
            int estimate = estimator.estimate(charSequence, i);
            // For "123" the digits never settle the estimate, so FIRST_STRONG_RTL answers true and
            // FIRST_STRONG_LTR answers false; "abc" gives 1 and false for both.
            if (estimate == 0) {
                return true;
            }
            if (estimate != 1) {
                return defaultIsRtl();
            }
            return false;
        }
    }

    public static final class FixedDirectionHeuristic extends DirectionalityHeuristic {
        public final boolean rtl;

        public FixedDirectionHeuristic(DirectionalityEstimator estimator, boolean rtl) {
            super(estimator);
            this.rtl = rtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.rtl;
        }
    }

    public interface DirectionalityEstimator {
        int estimate(CharSequence charSequence, int i);
    }

    static {
        LTR = new FixedDirectionHeuristic(null, false);
        RTL = new FixedDirectionHeuristic(null, true);
        DirectionalityEstimator directionalityEstimator = FirstStrongEstimator.INSTANCE;
        FIRST_STRONG_LTR = new FixedDirectionHeuristic(directionalityEstimator, false);
        FIRST_STRONG_RTL = new FixedDirectionHeuristic(directionalityEstimator, true);
    }
}
