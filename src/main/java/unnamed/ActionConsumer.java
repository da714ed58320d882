/*
 * Turns one of two callbacks into a one-argument function, with the branch fixed by kind at
 * construction. Each branch casts target, extra and the argument to its own types, so a kind that
 * does not match those objects fails with ClassCastException.
 */
package unnamed;

import yads.qr1;

public final class ActionConsumer implements OneArgFunction {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionConsumer(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (i) {
            case 0:
                MessageRepository repository = (MessageRepository) target;
                DownloadMessage message = (DownloadMessage) extra;
                SqlDatabase it = (SqlDatabase) obj;
                repository.dao.insertDownloadMessage(it, message);
                return VoidResult.INSTANCE;
            default:
                // Every kind except 0 comes here. obj is unboxed as a Boolean, so a null argument
                // throws NullPointerException before qr1.a runs.
                return qr1.a((qr1) target, (yads.wg1) extra, ((Boolean) obj).booleanValue());
        }
    }
}
