/*
 * A Binder that keeps a descriptor string and resolves its local interface from
 * ServiceRegistry.proxyMap instead of from an attached interface. The other overrides just defer
 * to Binder.
 */
package app.hook;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DescriptorBinder extends Binder {
    public final String descriptor;

    @Override
    public final void attachInterface(IInterface iInterface, String str) {
        super.attachInterface(iInterface, str);
    }

    @Override
    public final String getInterfaceDescriptor() {
        return super.getInterfaceDescriptor();
    }

    @Override
    public final IInterface queryLocalInterface(String str) {
        // The descriptor passed in is ignored, and the lookup always uses the one fixed at
        // construction.
        String str2 = this.descriptor;
        return (IInterface) ServiceRegistry.proxyMap.get(str2);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return super.onTransact(i, parcel, parcel2, i2);
    }

    public DescriptorBinder(String str) {
        this.descriptor = str;
    }
}
