package unnamed;

/**
 * The default prepare does nothing and returns Unit, so implementers only need to supply handle.
 */
public interface DataHandler extends hoa {
    default Object prepare(ads_mobile_sdk.i11 request, d37 context, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    Object handle(ads_mobile_sdk.uh3 event, ads_mobile_sdk.l2 listener, d37 context, kotlin.coroutines.Continuation continuation);
}
