/*
 * Binder interface for a synchronous callback from a JavaScript sandbox isolate, with a Stub that
 * decodes incoming transactions. Codes 3 and 4 each carry an AssetFileDescriptor, with code 4 also
 * reading an int before it. Each is handed to the owning sandbox's executor as a SwitchRunnable or
 * a TypedDescriptorTask. If the executor rejects the task, the descriptor is closed so its file
 * handle is released. The Stub casts itself to SandboxIsolateHost.SyncCallbackStub, so only that
 * subclass can serve these codes.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

public interface JsSandboxIsolateSyncCallback extends IInterface {
    /**
     * Built by turning each '$' into '.', giving the dotted interface name that both ends of the
     * Binder must agree on.
     */
    public static final String DESCRIPTOR =
            "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolateSyncCallback".replace('$', '.');

    public static abstract class Stub extends android.os.Binder implements JsSandboxIsolateSyncCallback {
        @Override
        public final android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i) throws RemoteException {
            int i2;
            String descriptor = JsSandboxIsolateSyncCallback.DESCRIPTOR;
            // Only codes from 1 to 16777215 are checked against the descriptor; the code answered
            // with the descriptor string at the end lies outside this range and is not checked.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            if (code != 1598968902) {
                // This code replies with no exception and the int 1, without reading the request.
                if (code == 16777215) {
                    parcel2.writeNoException();
                    parcel2.writeInt(1);
                    return true;
                }
                if (code != 3) {
                    if (code == 4) {
                        i2 = 4;
                    } else {
                        // Codes other than 3, 4, 16777215 and the descriptor code fall to Binder's
                        // default handling.
                        return super.onTransact(code, parcel, parcel2, i);
                    }
                } else {
                    i2 = 3;
                }
                if (i2 == 3) {
                    AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor)
                            parcel.readTypedObject(AssetFileDescriptor.CREATOR);
                    SandboxIsolateHost.SyncCallbackStub callbackStub = (SandboxIsolateHost.SyncCallbackStub) this;
                    // A null descriptor throws NullPointerException here, before any task is
                    // queued.
                    java.util.Objects.requireNonNull(assetFileDescriptor);
                    try {
                        callbackStub.outer.isolate.sandbox.executor.execute(
                                new SwitchRunnable(1, callbackStub, assetFileDescriptor));
                    } catch (RejectedExecutionException e) {
                        try {
                            assetFileDescriptor.close();
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    // For code 4 the int is read before the descriptor, matching the order in
                    // which the sender wrote them.
                    int readInt = parcel.readInt();
                    AssetFileDescriptor assetFileDescriptor2 = (AssetFileDescriptor) parcel.readTypedObject(AssetFileDescriptor.CREATOR);
                    SandboxIsolateHost.SyncCallbackStub callbackStub2 = (SandboxIsolateHost.SyncCallbackStub) this;
                    java.util.Objects.requireNonNull(assetFileDescriptor2);
                    try {
                        callbackStub2.outer.isolate.sandbox.executor.execute(
                                new TypedDescriptorTask(callbackStub2, assetFileDescriptor2, readInt));
                    } catch (RejectedExecutionException rejected) {
                        try {
                            assetFileDescriptor2.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Codes 3 and 4 report success once the task is queued or rejected; the work
                // itself runs later on the executor.
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString(descriptor);
            return true;
        }
    }
}
