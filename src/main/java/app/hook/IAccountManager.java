package app.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The container's account manager ("com.container.lvms.client.ipc.ILAccountManager"): served by
 * AccountManagerService in the hub, reached from clones through AccountManagerProxy. Each call
 * names the virtual user; calls that take a response binder answer through it.
 */
public interface IAccountManager extends IInterface {
    Account[] getAccounts(int userId, String accountType) throws RemoteException;

    boolean hasAccount(int userId, String accountType) throws RemoteException;

    String getPassword(int userId, Account account) throws RemoteException;

    String getUserData(int userId, Account account, String key) throws RemoteException;

    boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) throws RemoteException;

    void setUserData(int userId, Account account, String key, String value) throws RemoteException;

    void invalidateAuthToken(String accountType, int userId, String authToken) throws RemoteException;

    void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException;

    void setPassword(int userId, Account account, String password) throws RemoteException;

    void clearPassword(int userId, Account account) throws RemoteException;

    String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException;

    boolean removeAccount(int userId, Account account) throws RemoteException;

    boolean isAccountUpdatable(int userId, Account account) throws RemoteException;

    String getAccountLabel(int userId, Account account) throws RemoteException;

    void hasFeatures(int userId, IBinder response, Account account, String[] features) throws RemoteException;

    void confirmCredentials(int userId, IBinder response, Account account, boolean expectActivityLaunch) throws RemoteException;

    void confirmCredentials(int userId, IBinder response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException;

    void renameAccount(int userId, IBinder response, Account account, String newName) throws RemoteException;

    void updateCredentials(int userId, IBinder response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void startAddAccountSession(int userId, IBinder response, Account account, String accountType, boolean expectActivityLaunch, boolean keepSession, Bundle options) throws RemoteException;

    void getAuthTokenLabel(int userId, IBinder response, String accountType, String authTokenType) throws RemoteException;

    void addAccount(int userId, IBinder response, String accountType, String authTokenType, String[] features, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void unregisterAccountListener(int userId, IBinder response, String accountType, boolean notify) throws RemoteException;

    void getAccountsByFeatures(int userId, IBinder response, String accountType, String[] features) throws RemoteException;

    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    AccountInfo[] getAccountInfos(int userId, String accountType) throws RemoteException;

    Map getAccountVisibility(int userId, Account account) throws RemoteException;

    boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map visibility) throws RemoteException;

    boolean hasAccountAccess(int userId, int uid, Account account, String packageName) throws RemoteException;

    int getAccountFlags(int userId, Account account, String packageName) throws RemoteException;

    Map getPackageVisibility(String packageName, int userId, String accountType) throws RemoteException;

    String getDefaultAccountType(int userId, String accountType) throws RemoteException;

    AccountInfo[] getAccountInfosForType(String accountType, int userId, String packageName) throws RemoteException;
}
