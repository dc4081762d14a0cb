package app.hook;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of ILContentService. Codes and read orders match ContentServiceProxy's writes.
 */
public abstract class ContentServiceStub extends Binder implements IUriGrantService {

	public static final int value = 0;

	public ContentServiceStub() {
		attachInterface(this, "com.container.lvms.client.ipc.ILContentService");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("com.container.lvms.client.ipc.ILContentService");
		}
		// Interface descriptor query
		if (code == 1598968902) {
			reply.writeString("com.container.lvms.client.ipc.ILContentService");
			return true;
		}
		switch (code) {
			case 1: {
				Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
				registerObserver(uri, data.readInt() != 0, data.readStrongBinder(), data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case 2: {
				attachCallback(data.readStrongBinder());
				reply.writeNoException();
				return true;
			}
			case 3: {
				Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
				notifyChange(uri, data.readStrongBinder(), data.readInt() != 0, data.readInt(), data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			default:
				return super.onTransact(code, data, reply, flags);
		}
	}
}
