/*
 * Binder stub that decodes incoming transactions for the package-installer interface, calls the
 * matching PackageInstallerService method and writes the result into the reply. It casts itself to
 * PackageInstallerService, so it can only be used as the base of that class. Codes 1 to 12 cover
 * creating sessions, updating icons and labels, abandoning, opening, session info and list
 * queries, callback registration, package deletion and staging. Any other code goes to Binder's
 * default handling.
 */
package app.hook;

import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class PackageInstallerStub extends Binder implements IPackageInstallerService {
    public static final int INTERFACE_VERSION = 0;

    public PackageInstallerStub() {
        // Attaching under the descriptor lets queryLocalInterface on this binder return the object
        // itself to in-process callers.
        attachInterface(this, "com.container.lvms.server.pm.IPackageInstaller");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes inside the user call range must carry the interface token. Codes outside it,
        // such as the one below, skip the check.
        if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.container.lvms.server.pm.IPackageInstaller");
        }
        // This code is answered with the descriptor string alone, without the writeNoException
        // header that every other case writes first.
        if (i == 1598968902) {
            reply.writeString("com.container.lvms.server.pm.IPackageInstaller");
            return true;
        }
        switch (i) {
            case 1:
                // A leading int says whether SessionParams follow, and zero gives null. The
                // installer package string and the user id are read after the params, in that
                // order.
                PackageInstaller.SessionParams params = data.readInt() != 0 ? PackageInstaller.SessionParams.CREATOR.createFromParcel(data) : null;
                int sessionId = ((PackageInstallerService) this).createSession(params, data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(sessionId);
                return true;
            // The session id is read first, then a flag int and, when the flag is nonzero, a
            // Bitmap. A zero flag passes null.
            case 2:
                ((PackageInstallerService) this).setSessionIcon(data.readInt(), data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 3:
                ((PackageInstallerService) this).updateSessionAppLabel(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 4:
                ((PackageInstallerService) this).abandonSession(data.readInt());
                reply.writeNoException();
                return true;
            case 5:
                IBinder sessionBinder = ((PackageInstallerService) this).openSession(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(sessionBinder);
                return true;
            case 6:
                Parcelable info = ((PackageInstallerService) this).getSessionInfo(data.readInt());
                reply.writeNoException();
                // The info is written behind a presence int: 1 followed by the object, or 0 alone.
                // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
                if (info != null) {
                    reply.writeInt(1);
                    info.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 7:
                ArrayList allSessions = ((PackageInstallerService) this).getAllSessions(data.readInt());
                reply.writeNoException();
                reply.writeList(allSessions);
                return true;
            case 8:
                // The package name comes before the user id on the wire, although getMySessions
                // takes them the other way round.
                String packageName = data.readString();
                ArrayList mySessions = ((PackageInstallerService) this).getMySessions(data.readInt(), packageName);
                reply.writeNoException();
                reply.writeList(mySessions);
                return true;
            case 9:
                // The callback binder comes before the user id on the wire.
                IBinder callback = data.readStrongBinder();
                ((PackageInstallerService) this).registerCallback(data.readInt(), callback);
                reply.writeNoException();
                return true;
            case 10:
                ((PackageInstallerService) this).unregisterCallback(data.readStrongBinder());
                reply.writeNoException();
                return true;
            case 11:
                String targetPackageName = data.readString();
                String callerPackageName = data.readString();
                int flags2 = data.readInt();
                // Wire order: target package, caller package, flags, optional IntentSender, user
                // id.
                IntentSender target = data.readInt() != 0 ? IntentSender.CREATOR.createFromParcel(data) : null;
                int userId = data.readInt();
                PackageInstallerService service = (PackageInstallerService) this;
                // The package is removed for that user, and the sender hears 1 (deleted) or -1
                // (failed), as PackageDeleteHandler tells its observers.
                int deleted = service.packageService.setProcessStateFromUser(userId, flags2, targetPackageName);
                // The deletion and its callback both run before the reply is written, and the
                // reply carries no result value of its own.
                new PackageDeleteCallback(service.context, target, targetPackageName).onResult(deleted == 1 ? 1 : -1, null);
                reply.writeNoException();
                return true;
            case 12:
                ((PackageInstallerService) this).setSessionStaged(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            default:
                // Unknown codes fall through to Binder, which handles its standard system
                // transactions.
                return super.onTransact(i, data, reply, flags);
        }
    }
}
