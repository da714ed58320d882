/*
 * Holds two helpers, one that appends an exception message to a builder and logs it under a tag,
 * and one that throws IllegalArgumentException with a built message, plus a Long predicate that
 * delegates.
 */
package unnamed;

public final class ValidationHelper implements yads.er5
{
    public static void logWithMessage(Exception e, StringBuilder append, String tag, Exception ex)
    {
        append.append(e.getMessage());
        com.mbridge.msdk.foundation.tools.q0.b(tag, append.toString(), ex);
    }

    public static void throwIllegal(Object i, String append)
    {
        // For example, throwIllegal(7, "bad: ") throws with the message "bad: 7".
        throw new IllegalArgumentException(new StringBuilder(append).append(i).toString());
    }

    @Override
    public boolean a_7(Object l)
    {
        return yads.ks1.f((Long)l);
    }
}
