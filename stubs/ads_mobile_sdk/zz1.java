// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the suspend block that reports an error on a request.
package ads_mobile_sdk;

public final class zz1 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final b02 owner;
    public final s41 request;
    public final String message;

    public zz1(b02 owner, s41 request, String message, kotlin.coroutines.Continuation<?> completion) {
        this.owner = owner;
        this.request = request;
        this.message = message;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        request.error = message;
        return kotlin.Unit.INSTANCE;
    }
}
