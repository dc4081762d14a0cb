package app.hook;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import activity.ParcelMapWriter;

/**
 * Server side of ILDeviceInfoManager. Codes and read orders match DeviceInfoManagerProxy's writes.
 */
public abstract class DeviceInfoManagerStub extends Binder implements PackageChecker {

	public static final int value = 0;

	public DeviceInfoManagerStub() {
		attachInterface(this, "com.container.lvms.client.ipc.ILDeviceInfoManager");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	/**
	 * Reads one key and value of a map that the proxy wrote (ParcelMapWriter).
	 */
	public static void noFlags(Parcel parcel, Map map, int index) {
		map.put(parcel.readString(), parcel.readString());
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("com.container.lvms.client.ipc.ILDeviceInfoManager");
		}
		// Interface descriptor query
		if (code == 1598968902) {
			reply.writeString("com.container.lvms.client.ipc.ILDeviceInfoManager");
			return true;
		}
		switch (code) {
			case 1: {
				DeviceInfo info = getRecord(data.readInt(), data.readString());
				reply.writeNoException();
				if (info == null) {
					reply.writeInt(0);
				} else {
					reply.writeInt(1);
					info.writeToParcel(reply, 1);
				}
				return true;
			}
			case 4: {
				int userId = data.readInt();
				int size = data.readInt();
				// size -1 stands for a null map
				HashMap records = size < 0 ? null : new HashMap();
				IntStream.range(0, size).forEach(new ParcelMapWriter(data, records));
				boolean result = putRecords(userId, records);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			default:
				return super.onTransact(code, data, reply, flags);
		}
	}
}
