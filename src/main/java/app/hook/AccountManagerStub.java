/*
 * Receives Binder transactions for an account-manager interface, unpacks each call's arguments
 * from the request Parcel, and passes them to the abstract IAccountManager methods that a subclass
 * implements. Each case reads the caller's user id first and then its other arguments, and that
 * order must match the order the client wrote them or every later field is misread. Cases with a
 * string, int, array or map result write it themselves and return. Cases with a boolean result set
 * result and fall through to one shared write at the end. Codes 34 and 36 cast this to
 * AccountManagerService and do their work inline, so they work only on that subclass.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.activity.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AccountManagerStub extends Binder implements IAccountManager {
	
	public static final int NO_FLAGS = 0;
	
	public AccountManagerStub() {
		// Registering under this descriptor makes queryLocalInterface with the same string, inside
		// this process, return this object itself rather than a proxy.
		attachInterface(this, "com.container.lvms.client.ipc.ILAccountManager");
	}
	
	@Override
	public final IBinder asBinder() {
		return this;
	}
	
	@Override
	public final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
		// Only codes from 1 through 16777215 have their interface token checked. enforceInterface
		// throws SecurityException when the token the caller wrote differs from this descriptor.
		if (code >= 1 && code <= 16777215) {
			request.enforceInterface("com.container.lvms.client.ipc.ILAccountManager");
		}
		
		// Interface descriptor query
		if (code == 1598968902) {
			reply.writeString("com.container.lvms.client.ipc.ILAccountManager");
			return true;
		}
		
		// Assigned only by the cases that end in break. Cases that return early never reach the
		// shared write that reads it.
		boolean result;
		switch (code) {
			case 1: {
				int userId = request.readInt();
				// Code 1 passes a null package name, while code 26 reads one from the request.
				// Both reach the same getAccounts.
				Account[] accounts = getAccounts(userId, (String) null);
				reply.writeNoException();
				// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. A null array goes out as
				// length -1.
				reply.writeTypedArray(accounts, 1);
				return true;
			}
			case 2: {
				int userId = request.readInt();
				String accountType = request.readString();
				boolean exists = hasAccount(userId, accountType);
				reply.writeNoException();
				reply.writeInt(exists ? 1 : 0);
				return true;
			}
			case 3: {
				int userId = request.readInt();
				// A leading int of 0 means no Account was sent, and the argument becomes null. Any
				// nonzero int means an Account follows. Every Account and Bundle argument below is
				// read this way.
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String password = getPassword(userId, account);
				reply.writeNoException();
				reply.writeString(password);
				return true;
			}
			case 4: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String key = request.readString();
				String data = getUserData(userId, account, key);
				reply.writeNoException();
				reply.writeString(data);
				return true;
			}
			case 5: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String password = request.readString();
				Bundle extras = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				// Falls through to the shared write, which sends 1 when the account was added and
				// 0 otherwise.
				result = addAccountExplicitly(userId, account, password, extras);
				reply.writeNoException();
				break;
			}
			case 6: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String key = request.readString();
				String data = request.readString();
				setUserData(userId, account, key, data);
				reply.writeNoException();
				return true;
			}
			case 7: {
				int userId = request.readInt();
				String accountType = request.readString();
				String token = request.readString();
				// The account type is passed ahead of the user id here, although the user id was
				// read first.
				invalidateAuthToken(accountType, userId, token);
				reply.writeNoException();
				return true;
			}
			case 8: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String type = request.readString();
				String token = request.readString();
				setAuthToken(userId, account, type, token);
				reply.writeNoException();
				return true;
			}
			case 9: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String password = request.readString();
				setPassword(userId, account, password);
				reply.writeNoException();
				return true;
			}
			case 10: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				clearPassword(userId, account);
				reply.writeNoException();
				return true;
			}
			case 11: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String type = request.readString();
				String token = peekAuthToken(userId, account, type);
				reply.writeNoException();
				reply.writeString(token);
				return true;
			}
			case 12: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				result = removeAccount(userId, account);
				reply.writeNoException();
				break;
			}
			case 13: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				result = isAccountUpdatable(userId, account);
				reply.writeNoException();
				break;
			}
			case 14: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String label = getAccountLabel(userId, account);
				reply.writeNoException();
				reply.writeString(label);
				return true;
			}
			case 15: {
				int userId = request.readInt();
				// Codes 15 through 24 all read the callback binder right after the user id and
				// before any other argument.
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String[] types = request.createStringArray();
				// Only the no-exception header is written back. Any result of this call is not
				// placed in the reply.
				hasFeatures(userId, callback, account, types);
				reply.writeNoException();
				return true;
			}
			case 16: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				// Booleans travel as ints, so any nonzero value reads as true.
				boolean keepSession = request.readInt() != 0;
				confirmCredentials(userId, callback, account, keepSession);
				reply.writeNoException();
				return true;
			}
			case 17: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				Bundle options = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				boolean notify = request.readInt() != 0;
				confirmCredentials(userId, callback, account, options, notify);
				reply.writeNoException();
				return true;
			}
			case 18: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String tokenLabel = request.readString();
				renameAccount(userId, callback, account, tokenLabel);
				reply.writeNoException();
				return true;
			}
			case 19: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String accountType = request.readString();
				boolean notify = request.readInt() != 0;
				Bundle extras = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				updateCredentials(userId, callback, account, accountType, notify, extras);
				reply.writeNoException();
				return true;
			}
			case 20: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String accountType = request.readString();
				boolean notify = request.readInt() != 0;
				boolean keepSession = request.readInt() != 0;
				Bundle extras = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				startAddAccountSession(userId, callback, account, accountType, notify, keepSession, extras);
				reply.writeNoException();
				return true;
			}
			case 21: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				String accountType = request.readString();
				String packageName = request.readString();
				getAuthTokenLabel(userId, callback, accountType, packageName);
				reply.writeNoException();
				return true;
			}
			case 22: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				// The account arrives here as a plain string, not as a parcelled Account.
				String account = request.readString();
				String type = request.readString();
				String[] features = request.createStringArray();
				boolean notify = request.readInt() != 0;
				Bundle extras = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				addAccount(userId, callback, account, type, features, notify, extras);
				reply.writeNoException();
				return true;
			}
			case 23: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				String accountType = request.readString();
				boolean notify = request.readInt() != 0;
				unregisterAccountListener(userId, callback, accountType, notify);
				reply.writeNoException();
				return true;
			}
			case 24: {
				int userId = request.readInt();
				IBinder callback = request.readStrongBinder();
				String accountName = request.readString();
				String[] features = request.createStringArray();
				getAccountsByFeatures(userId, callback, accountName, features);
				reply.writeNoException();
				return true;
			}
			case 25: {
				int userId = request.readInt();
				AuthenticatorDescription[] types = getAuthenticatorTypes(userId);
				reply.writeNoException();
				reply.writeTypedArray(types, 1);
				return true;
			}
			case 26: {
				int userId = request.readInt();
				String packageName = request.readString();
				Account[] accounts = getAccounts(userId, packageName);
				reply.writeNoException();
				reply.writeTypedArray(accounts, 1);
				return true;
			}
			case 27: {
				int userId = request.readInt();
				String packageName = request.readString();
				AccountInfo[] infos = getAccountInfos(userId, packageName);
				reply.writeNoException();
				reply.writeTypedArray(infos, 1);
				return true;
			}
			case 28: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				// writeMap sends the map's size and then its keys and values. A null map is
				// written as -1.
				Map visibility = getAccountVisibility(userId, account);
				reply.writeNoException();
				reply.writeMap(visibility);
				return true;
			}
			case 29: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String password = request.readString();
				Bundle extras = request.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(request) : null;
				// The visibility map comes after the optional Bundle. It is read with this class's
				// loader for any Parcelable values it holds.
				HashMap visibility = request.readHashMap(getClass().getClassLoader());
				result = addAccountExplicitlyWithVisibility(userId, account, password, extras, visibility);
				reply.writeNoException();
				break;
			}
			case 30: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String packageName = request.readString();
				// The uid is read after the package name but is passed before the account.
				int uid = request.readInt();
				result = hasAccountAccess(userId, uid, account, packageName);
				reply.writeNoException();
				break;
			}
			case 31: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String key = request.readString();
				int accountFlags = getAccountFlags(userId, account, key);
				reply.writeNoException();
				reply.writeInt(accountFlags);
				return true;
			}
			case 32: {
				int userId = request.readInt();
				String accountType = request.readString();
				String token = request.readString();
				// As with code 7, the account type is passed ahead of the user id.
				Map visibility = getPackageVisibility(accountType, userId, token);
				reply.writeNoException();
				reply.writeMap(visibility);
				return true;
			}
			case 33: {
				int userId = request.readInt();
				String accountType = request.readString();
				String defaultType = getDefaultAccountType(userId, accountType);
				reply.writeNoException();
				reply.writeString(defaultType);
				return true;
			}
			case 34: {
				int userId = request.readInt();
				String accountType = request.readString();
				String packageName = request.readString();
				// A stub that is not an AccountManagerService fails here with ClassCastException
				// before anything is written to the reply.
				AccountManagerService manager = (AccountManagerService) this;
				int value = 0;
				// An unknown user id, or a null or empty account type, throws before any reply
				// data is written.
				if (!manager.userManager.hasUser(userId))
					throw new IllegalArgumentException(a_2.z("Invalid user id: ", userId));
				if (TextUtils.isEmpty(accountType))
					throw new IllegalArgumentException(a_2.z("Invalid account type: ", accountType));
				// When this check fails, the reply carries 0 and no session is touched.
				if (manager.isValidAccount(accountType, userId, packageName)) {
					// Iterating while holding the list's lock, and removing through the iterator,
					// keeps other threads from changing the list mid-loop and avoids
					// ConcurrentModificationException.
					synchronized (manager.accountSessions) {
						for (Iterator<AccountEntry> it = manager.accountSessions.iterator(); it.hasNext();) {
							AccountEntry session = it.next();
							// For example, with accountType X and userId 0, a session for user 0
							// of type X is removed, while a session of type X for user 10 is kept.
							if (session.userId == userId && TextUtils.equals(session.account.type, accountType))
								it.remove();
						}
					}
					synchronized (manager.sessionsByUser) {
						// The flag is set only after the refresh returns. If the refresh throws,
						// the exception propagates and nothing is replied.
						manager.accountCache.refreshServices();
						value = 1;
					}
				}
				reply.writeNoException();
				reply.writeInt(value);
				return true;
			}
			case 35: {
				int userId = request.readInt();
				String accountType = request.readString();
				String token = request.readString();
				AccountInfo[] infos = getAccountInfosForType(accountType, userId, token);
				reply.writeNoException();
				reply.writeTypedArray(infos, 1);
				return true;
			}
			case 36: {
				int userId = request.readInt();
				Account account = request.readInt() != 0 ? Account.CREATOR.createFromParcel(request) : null;
				String packageName = request.readString();
				AccountManagerService manager = (AccountManagerService) this;
				// Unlike the other codes, a missing Account is rejected here with
				// IllegalArgumentException instead of being passed on as null.
				if (account == null)
					throw new IllegalArgumentException("Invalid account: " + account);
				result = manager.setAccountVisibility(userId, account, packageName);
				reply.writeNoException();
				break;
			}
			default:
				// Codes not handled here go to Binder.onTransact, which serves the framework's own
				// codes and returns false for the rest.
				return super.onTransact(code, request, reply, flags);
		}
		// The shared write for codes 5, 12, 13, 29, 30 and 36 sends true as 1 and false as 0.
		reply.writeInt(result ? 1 : 0);
		return true;
	}
}
