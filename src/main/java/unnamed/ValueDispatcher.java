/*
 * A visitor-style interface with eight dispatch overloads, one per argument type including
 * boolean, plus getValue for a boolean and a no-argument getDefault.
 */
package unnamed;

public interface ValueDispatcher {
    Object dispatch(final ads_mobile_sdk.a83 p0);

    Object dispatch(final ads_mobile_sdk.aq1 p0);

    Object dispatch(final ads_mobile_sdk.bc p0);

    Object dispatch(final ads_mobile_sdk.d43 p0);

    Object dispatch(final ads_mobile_sdk.e33 p0);

    Object dispatch(final ads_mobile_sdk.rf1 p0);

    Object dispatch(final ValueNode p0);

    Object dispatch(final boolean p0);

    Object getValue(final boolean p0);

    Object getDefault();
}
