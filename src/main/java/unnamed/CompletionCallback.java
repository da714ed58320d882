/*
 * Relays a Guava future's outcome to the held object: failure calls its a with the throwable, then
 * its no-argument a; success calls only the no-argument a.
 */
package unnamed;

public final class CompletionCallback implements com.google.common.util.concurrent.FutureCallback {
    public final Object completer;

    public CompletionCallback(Object obj) {
        this.completer = obj;
    }

    @Override
   public void onFailure(Throwable executionException) {
      ((ads_mobile_sdk.lx3)this.completer).a(executionException);
      ((ads_mobile_sdk.lx3)this.completer).a();
   }

    @Override
    public void onSuccess(Object obj) {

        ((ads_mobile_sdk.lx3) this.completer).a();
    }
}
