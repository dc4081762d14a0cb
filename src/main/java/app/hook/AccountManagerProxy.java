package app.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.Map;

/**
 * Client proxy for ILAccountManager. Codes and write orders match AccountManagerStub's reads.
 */
public final class AccountManagerProxy implements IAccountManager {
    public final IBinder remote;

    public AccountManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    // A parcelable is written after a presence int, as the stub reads it.
    private static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    @Override
    public final Account[] getAccounts(int userId, String accountType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            remote.transact(26, data, reply, 0);
            reply.readException();
            return (Account[]) reply.createTypedArray(Account.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean hasAccount(int userId, String accountType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getPassword(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getUserData(int userId, Account account, String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(key);
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(password);
            writeParcelable(data, extras);
            remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setUserData(int userId, Account account, String key, String value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(key);
            data.writeString(value);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void invalidateAuthToken(String accountType, int userId, String authToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            data.writeString(authToken);
            remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(authTokenType);
            data.writeString(authToken);
            remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setPassword(int userId, Account account, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(password);
            remote.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void clearPassword(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(authTokenType);
            remote.transact(11, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean removeAccount(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isAccountUpdatable(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(13, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getAccountLabel(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(14, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void hasFeatures(int userId, IBinder response, Account account, String[] features) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            data.writeStringArray(features);
            remote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void confirmCredentials(int userId, IBinder response, Account account, boolean expectActivityLaunch) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            data.writeInt(expectActivityLaunch ? 1 : 0);
            remote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void confirmCredentials(int userId, IBinder response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            writeParcelable(data, options);
            data.writeInt(expectActivityLaunch ? 1 : 0);
            remote.transact(17, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void renameAccount(int userId, IBinder response, Account account, String newName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            data.writeString(newName);
            remote.transact(18, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void updateCredentials(int userId, IBinder response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            data.writeString(authTokenType);
            data.writeInt(expectActivityLaunch ? 1 : 0);
            writeParcelable(data, options);
            remote.transact(19, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void startAddAccountSession(int userId, IBinder response, Account account, String accountType, boolean expectActivityLaunch, boolean keepSession, Bundle options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            writeParcelable(data, account);
            data.writeString(accountType);
            data.writeInt(expectActivityLaunch ? 1 : 0);
            data.writeInt(keepSession ? 1 : 0);
            writeParcelable(data, options);
            remote.transact(20, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void getAuthTokenLabel(int userId, IBinder response, String accountType, String authTokenType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            data.writeString(accountType);
            data.writeString(authTokenType);
            remote.transact(21, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void addAccount(int userId, IBinder response, String accountType, String authTokenType, String[] features, boolean expectActivityLaunch, Bundle options) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            data.writeString(accountType);
            data.writeString(authTokenType);
            data.writeStringArray(features);
            data.writeInt(expectActivityLaunch ? 1 : 0);
            writeParcelable(data, options);
            remote.transact(22, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void unregisterAccountListener(int userId, IBinder response, String accountType, boolean notify) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            data.writeString(accountType);
            data.writeInt(notify ? 1 : 0);
            remote.transact(23, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void getAccountsByFeatures(int userId, IBinder response, String accountType, String[] features) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeStrongBinder(response);
            data.writeString(accountType);
            data.writeStringArray(features);
            remote.transact(24, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            remote.transact(25, data, reply, 0);
            reply.readException();
            return (AuthenticatorDescription[]) reply.createTypedArray(AuthenticatorDescription.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final AccountInfo[] getAccountInfos(int userId, String accountType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            remote.transact(27, data, reply, 0);
            reply.readException();
            return (AccountInfo[]) reply.createTypedArray(AccountInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final Map getAccountVisibility(int userId, Account account) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            remote.transact(28, data, reply, 0);
            reply.readException();
            return reply.readHashMap(getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map visibility) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(password);
            writeParcelable(data, extras);
            data.writeMap(visibility);
            remote.transact(29, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean hasAccountAccess(int userId, int uid, Account account, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(packageName);
            data.writeInt(uid);
            remote.transact(30, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getAccountFlags(int userId, Account account, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            writeParcelable(data, account);
            data.writeString(packageName);
            remote.transact(31, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final Map getPackageVisibility(String packageName, int userId, String accountType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(packageName);
            data.writeString(accountType);
            remote.transact(32, data, reply, 0);
            reply.readException();
            return reply.readHashMap(getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getDefaultAccountType(int userId, String accountType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            remote.transact(33, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final AccountInfo[] getAccountInfosForType(String accountType, int userId, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILAccountManager");
            data.writeInt(userId);
            data.writeString(accountType);
            data.writeString(packageName);
            remote.transact(35, data, reply, 0);
            reply.readException();
            return (AccountInfo[]) reply.createTypedArray(AccountInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
