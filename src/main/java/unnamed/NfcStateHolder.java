/*
 * State holder for NfcState that passes its StateStore to BaseStateHolder and adds no behavior.
 */
package unnamed;

public final class NfcStateHolder extends BaseStateHolder<NfcState, NfcStateHolder> {
    public NfcStateHolder (StateStore stateStore) {
        super(stateStore);
    }
}
