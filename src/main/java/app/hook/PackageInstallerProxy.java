/*
 * Client side of a Binder interface for installer sessions. Each method obtains a data and a reply
 * Parcel, writes the interface token and then the arguments in a fixed order, transacts with a
 * fixed code on the remote binder, and calls readException before reading any result. Both parcels
 * are recycled in finally. The argument order and codes must match the server's unmarshalling
 * exactly, and some methods write userId after their other arguments. A nullable Parcelable is
 * preceded by a 1 or 0 presence flag.
 */
package app.hook;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

//PackageInstallerProxy
public final class PackageInstallerProxy implements IPackageInstallerService {

	/**
	 * Every transact call goes to this binder, and asBinder returns it unchanged.
	 */
	public final IBinder remote;

	public PackageInstallerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public int createSession(PackageInstaller.SessionParams params
			, String installerPackageName, int userId) throws RemoteException {
		// Pooled parcels must be recycled. The finally block does this even when transact or
		// readException throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			// A 1 followed by the flattened params, or a lone 0 for null, lets the server tell
			// absent params apart.
			if(params != null){
				data.writeInt(1);
				params.writeToParcel(data, 0);
			}else{
				data.writeInt(0);
			}
			data.writeString(installerPackageName);
			data.writeInt(userId);
			// Transaction codes are fixed by position, counted from 1: createSession 1,
			// setSessionIcon 2, updateSessionAppLabel 3, up to setSessionStaged 12. A code changed here
			// must change on the server too.
			remote.transact(1, data,reply,0); // FIRST_CALL_TRANSACTION
			// readException must come first: it rethrows an exception the server wrote into the
			// reply before any result is read.
			reply.readException();
			// The session id written by the server.
			return reply.readInt();
		} finally{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void updateSessionAppLabel(int sessionId, String appLabel) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			data.writeString(appLabel);
			remote.transact(3, data,reply,0); // FIRST_CALL_TRANSACTION +2
			reply.readException();
		}
		finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public void setSessionStaged(int sessionId, boolean WriteFlag) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			// The boolean travels as an int, 1 for true and 0 for false.
			data.writeInt(WriteFlag? 1:0);
			// No method in this class uses code 11, so the codes here jump from 10 to 12.
			remote.transact(12, data,reply,0); // FIRST_CALL_TRANSACTION +11
			reply.readException();
		}
		finally{
		reply.recycle();
		data.recycle();}
	}

	@Override
	public void setSessionIcon(int sessionId, Bitmap bitmap) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			// Uses the same presence-flag scheme as createSession's params.
			if(bitmap != null){
				data.writeInt(1);
				bitmap.writeToParcel(data, 0);
			}else{
				data.writeInt(0);
			}
			remote.transact(2, data,reply,0); // FIRST_CALL_TRANSACTION +1
			reply.readException();
		}
		finally{
		reply.recycle();
		data.recycle();
		}
	}


	@Override
	public void abandonSession(int sessionId) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			remote.transact(4, data,reply,0); // FIRST_CALL_TRANSACTION+3
			reply.readException();
		}
		finally{
		reply.recycle(); data.recycle();}
	}

	@Override
	public PackageInstaller.SessionInfo getSessionInfo(int sessionId) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			// getSessionInfo sends code 6 and openSession sends code 5, so the codes do not follow
			// the order of methods in this class.
			remote.transact(6, data,reply,0); // FIRST_CALL_TRANSACTION +5
			reply.readException();
			// A 0 flag means the server sent no session, and null is returned. Otherwise the
			// SessionInfo is unflattened from the rest of the reply.
			PackageInstaller.SessionInfo info = reply.readInt() != 0 ? PackageInstaller.SessionInfo.CREATOR.createFromParcel(reply):null;
			return info;
		}finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public IBinder openSession(int sessionId) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(sessionId);
			remote.transact(5, data,reply,0); // FIRST_CALL_TRANSACTION +4
			reply.readException();
			// This is null when the server wrote a null binder.
			IBinder iBinder =  reply.readStrongBinder();
			return iBinder;
		}finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public ArrayList getAllSessions(int userId) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeInt(userId);
			remote.transact(7, data,reply,0); // FIRST_CALL_TRANSACTION +6
			reply.readException();
			// Elements are unmarshalled with this class's class loader, so their classes must be
			// loadable from it.
			return reply.readArrayList(PackageInstallerProxy.class.getClassLoader());
		}finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public ArrayList getMySessions(int userId, String installerPackageName) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			// The string is written before userId, the reverse of the parameter order, and the
			// server must read them in this order.
			data.writeString(installerPackageName);
			data.writeInt(userId);
			remote.transact(8, data,reply,0); // FIRST_CALL_TRANSACTION +7
			reply.readException();
			ArrayList list = reply.readArrayList(PackageInstallerProxy.class.getClassLoader());
			return list;
		}finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public void registerCallback(int userId, IBinder binder) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			// The binder goes before userId, the reverse of the parameter order.
			data.writeStrongBinder(binder);
			data.writeInt(userId);
			remote.transact(9, data,reply,0);// FIRST_CALL_TRANSACTION +8
			reply.readException();
		}finally{
		reply.recycle();
		data.recycle();
		}
	}

	@Override
	public void unregisterCallback(IBinder binder) throws RemoteException{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
			data.writeStrongBinder(binder);
			// Only the binder is sent, with no user id.
			remote.transact(10, data,reply,0);// FIRST_CALL_TRANSACTION +9
			reply.readException();
		}finally{
		reply.recycle();
		data.recycle();
		}
	}
}
