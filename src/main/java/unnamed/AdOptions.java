/*
 * Declares the option enums for ads: format, orientation, and swipe directions whose bit masks can
 * be combined.
 */
package unnamed;

public interface AdOptions extends BaseOptions
{

    public static enum AdFormat
    {
        NATIVE,
        CUSTOM_NATIVE,
        BANNER
    }

    public static enum Orientation
    {
        UNKNOWN,
        ANY,
        LANDSCAPE,
        PORTRAIT,
        SQUARE
    }

    public static enum SwipeDirection
    {
        RIGHT(1),
        LEFT(2),
        UP(4),
        DOWN(8);

        /**
         * Powers of two, so RIGHT|UP is 5 and each direction is tested with mask & value.
         */
        public final int mask;

        private SwipeDirection(int i)
        {
            mask = i;
        }
    }


}
