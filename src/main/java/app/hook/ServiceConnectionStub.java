/*
 * Serves a service-connection listener as a local Binder. onTransact decodes transactions into the
 * four listener callbacks and hands unknown codes to Binder. The constructor attaches this object
 * under the descriptor string, and asBinder returns the same object. Senders must write the
 * descriptor token, then an int presence flag followed by the ComponentName when the flag is
 * nonzero, and for code 1 a strong binder after that.
 */
package app.hook;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceConnectionStub
    extends Binder
    implements ServiceConnectionListener {
  
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    ComponentName componentName;
    // Codes 1 through 16777215 are the user transaction range, from FIRST_CALL_TRANSACTION to
    // LAST_CALL_TRANSACTION; enforceInterface throws when the sender's descriptor does not match.
    if (code >= 1 && code <= 16777215) {
      data.enforceInterface("com.container.lvms.core.ServiceWrapper");
    }
    // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the descriptor string so a remote
    // getInterfaceDescriptor gets it.
    if (code != 1598968902) {
      switch (code) {
        case 1:
          // A zero flag means the sender wrote no ComponentName, so the callback receives null.
          if (data.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(data);
          } else {
            componentName = null;
          }
          // Read after the optional component, matching the write order.
          IBinder binder = data.readStrongBinder();
          onServiceConnected(componentName, binder);
          reply.writeNoException();
          return true;
        case 2:
          if (data.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(data);
          } else {
            componentName = null;
          }
          onServiceDisconnected(componentName);
          reply.writeNoException();
          return true;
        case 3:
          if (data.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(data);
          } else {
            componentName = null;
          }
          onBindingDied(componentName);
          reply.writeNoException();
          return true;
        case 4:
          if (data.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(data);
          } else {
            componentName = null;
          }
          onNullBinding(componentName);
          reply.writeNoException();
          return true;
        // Other codes, including system ones such as ping or dump, go to Binder's default
        // handling.
        default:
          return super.onTransact(code, data, reply, flags);
      }
    } else {
      reply.writeString("com.container.lvms.core.ServiceWrapper");
      return true;
    }
  }
  
  public ServiceConnectionStub() {
    // Attaching makes queryLocalInterface with this descriptor return this object directly, with
    // no parcel round trip.
    attachInterface(this, "com.container.lvms.core.ServiceWrapper");
  }
  
  @Override
  public final IBinder asBinder() {
    return this;
  }
}
