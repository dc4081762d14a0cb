/*
 * Serves a binder interface under the IAssistantManager descriptor. The constructor attaches this
 * object as its own local interface. onTransact answers the descriptor query and transaction 1
 * itself and passes every other code to Binder. asInterface returns the local object when the
 * binder belongs to this process and otherwise wraps the binder in a BinderWrapper.
 */
package app.hook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssistantManagerStub extends Binder implements AssistantManager {
    public AssistantManagerStub() {
        attachInterface(this, "com.container.lvms.assistant.IAssistantManager");
    }

    @Override // android.os.Binder, android.os.IBinder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes from 1 through 16777215 carry an interface token to check; enforceInterface
        // throws when the token does not match.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.container.lvms.assistant.IAssistantManager");
        }
        if (code != 1598968902) {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Transaction 1 reads and discards a string and an int, then replies with no exception
            // and the value 1.
            data.readString();
            data.readInt();
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
        // Code 1598968902 is answered with the descriptor string alone, without reading any data.
        reply.writeString("com.container.lvms.assistant.IAssistantManager");
        return true;
    }

    public static AssistantManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface obj = binder.queryLocalInterface("com.container.lvms.assistant.IAssistantManager");
        // A missing local interface, or one of another type, means the binder is treated as
        // remote.
        if (obj == null || !(obj instanceof AssistantManager)) {
            return new BinderWrapper(binder);
        }
        return (AssistantManager) obj;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
