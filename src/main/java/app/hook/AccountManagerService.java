package app.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import activity.ResultDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The container's account manager, run in the hub. Accounts are kept per virtual user in
 * sessionsByUser and saved to accounts.dat; an AccountInfo holds the password in description,
 * the auth tokens in stringPairs, the user data in secondaryStrings and each package's visibility
 * in intValues. Calls that need an authenticator run an AccountRequest in the authenticator's
 * clone process.
 */
public final class AccountManagerService extends AccountManagerStub {
    public static final LazyValue instance = new LazyValue() {
        @Override
        public Object create() {
            return new AccountManagerService();
        }
    };

    public final ProcessManager processManager;
    public final VirtualUserRegistry userManager;
    public final ArrayList<AccountEntry> accountSessions = new ArrayList<>();
    public final SparseArray<ArrayList<AccountInfo>> sessionsByUser = new SparseArray<>();
    public final AuthenticatorCache accountCache = new AuthenticatorCache();

    public AccountManagerService() {
        processManager = ActivityServiceImpl.getInstance().processRecords;
        userManager = VirtualUserRegistry.getInstance();
        loadAccounts();
        ContainerPackageService.getInstance().addChangeListener(new ResultDispatcher(this, 3));
    }

    /**
     * The authenticators of each user, read from the clones' services for
     * "android.accounts.AccountAuthenticator" and their meta-data.
     */
    public final class AuthenticatorCache {
        public final SparseArray<Map<String, AuthenticatorServiceInfo>> byUser = new SparseArray<>();

        public final void refreshServices() {
            synchronized (byUser) {
                byUser.clear();
            }
        }

        public final Map<String, AuthenticatorServiceInfo> get(int userId) {
            synchronized (byUser) {
                Map<String, AuthenticatorServiceInfo> map = byUser.get(userId);
                if (map == null) {
                    map = load(userId);
                    // A user whose apps are not up yet is looked at again next time.
                    if (!map.isEmpty()) {
                        byUser.put(userId, map);
                    }
                }
                return map;
            }
        }

        private Map<String, AuthenticatorServiceInfo> load(int userId) {
            Map<String, AuthenticatorServiceInfo> map = new LinkedHashMap<>();
            List services = ContainerPackageService.getInstance().queryIntentServices(128, userId,
                    new Intent("android.accounts.AccountAuthenticator"), null);
            for (Object o : services) {
                ServiceInfo serviceInfo = ((ResolveInfo) o).serviceInfo;
                AuthenticatorDescription description = parseDescription(serviceInfo);
                if (description != null && !map.containsKey(description.type)) {
                    map.put(description.type, new AuthenticatorServiceInfo(description, serviceInfo));
                }
            }
            return map;
        }

        private AuthenticatorDescription parseDescription(ServiceInfo serviceInfo) {
            if (serviceInfo == null || serviceInfo.metaData == null) {
                return null;
            }
            int xmlId = serviceInfo.metaData.getInt("android.accounts.AccountAuthenticator");
            if (xmlId == 0) {
                return null;
            }
            String ns = "http://schemas.android.com/apk/res/android";
            try {
                ApplicationInfo appInfo = serviceInfo.applicationInfo;
                Resources resources = AppEnvironment.getInstance().context.getPackageManager().getResourcesForApplication(appInfo);
                XmlResourceParser parser = resources.getXml(xmlId);
                try {
                    int event;
                    while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                        if (event == XmlResourceParser.START_TAG && "account-authenticator".equals(parser.getName())) {
                            String type = parser.getAttributeValue(ns, "accountType");
                            if (TextUtils.isEmpty(type)) {
                                return null;
                            }
                            return new AuthenticatorDescription(type, serviceInfo.packageName,
                                    parser.getAttributeResourceValue(ns, "label", 0),
                                    parser.getAttributeResourceValue(ns, "icon", 0),
                                    parser.getAttributeResourceValue(ns, "smallIcon", 0),
                                    parser.getAttributeResourceValue(ns, "accountPreferences", 0),
                                    parser.getAttributeBooleanValue(ns, "customTokens", false));
                        }
                    }
                } finally {
                    parser.close();
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }

    /**
     * With reload, a type not found drops the user's cached authenticators and looks again.
     */
    public final AuthenticatorServiceInfo getAuthenticatorInfo(int userId, String accountType, boolean reload) {
        if (accountType == null) {
            return null;
        }
        AuthenticatorServiceInfo info = accountCache.get(userId).get(accountType);
        if (info == null && reload) {
            synchronized (accountCache.byUser) {
                accountCache.byUser.remove(userId);
            }
            info = accountCache.get(userId).get(accountType);
        }
        return info;
    }

    public final boolean isValidAccount(String accountType, int userId, String packageName) {
        AuthenticatorServiceInfo info = getAuthenticatorInfo(userId, accountType, true);
        return info != null && (packageName == null || packageName.equals(info.description.packageName));
    }

    /**
     * Package changes of the container (ResultDispatcher kind 3) change the authenticators.
     */
    public final void handleChange(int change, int userId, String packageName) {
        accountCache.refreshServices();
    }

    public final void onAccountAuthenticated(int userId, Account account) {
        long now = System.currentTimeMillis();
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info != null) {
                info.lastUpdated = now;
                saveAccounts();
            }
        }
        synchronized (accountSessions) {
            accountSessions.add(new AccountEntry(userId, account, account.type, now));
        }
    }

    // ---- store ----

    private File storeFile() {
        return new File(StoragePaths.getDataDir(), "accounts.dat");
    }

    private void loadAccounts() {
        File file = storeFile();
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            parcel.unmarshall(bytes, 0, read);
            parcel.setDataPosition(0);
            ArrayList<AccountInfo> all = parcel.createTypedArrayList(AccountInfo.CREATOR);
            synchronized (sessionsByUser) {
                for (AccountInfo info : all) {
                    accountsOf(info.userId).add(info);
                }
            }
        } catch (Exception e) {
            // An unreadable store starts empty.
        } finally {
            parcel.recycle();
        }
    }

    // Called with sessionsByUser held.
    private void saveAccounts() {
        ArrayList<AccountInfo> all = new ArrayList<>();
        for (int i = 0; i < sessionsByUser.size(); i++) {
            all.addAll(sessionsByUser.valueAt(i));
        }
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(storeFile())) {
            parcel.writeTypedList(all);
            out.write(parcel.marshall());
        } catch (Exception ignored) {
        } finally {
            parcel.recycle();
        }
    }

    // Called with sessionsByUser held.
    private ArrayList<AccountInfo> accountsOf(int userId) {
        ArrayList<AccountInfo> list = sessionsByUser.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            sessionsByUser.put(userId, list);
        }
        return list;
    }

    // Called with sessionsByUser held.
    private AccountInfo find(int userId, Account account) {
        if (account == null) {
            return null;
        }
        for (AccountInfo info : accountsOf(userId)) {
            if (TextUtils.equals(info.accountName, account.name) && TextUtils.equals(info.accountType, account.type)) {
                return info;
            }
        }
        return null;
    }

    private static Account toAccount(AccountInfo info) {
        return new Account(info.accountName, info.accountType);
    }

    private static int visibility(AccountInfo info, String packageName) {
        Object value = packageName == null ? null : info.intValues.get(packageName);
        return value == null ? 0 : (Integer) value;
    }

    // Not visible (3) and user-managed not visible (4) both hide the account from the package.
    private static boolean isHidden(AccountInfo info, String packageName) {
        int visibility = visibility(info, packageName);
        return visibility == 3 || visibility == 4;
    }

    // ---- calls answered from the store ----

    @Override
    public final Account[] getAccounts(int userId, String accountType) {
        ArrayList<Account> list = new ArrayList<>();
        synchronized (sessionsByUser) {
            for (AccountInfo info : accountsOf(userId)) {
                if (accountType == null || accountType.equals(info.accountType)) {
                    list.add(toAccount(info));
                }
            }
        }
        return list.toArray(new Account[0]);
    }

    @Override
    public final boolean hasAccount(int userId, String accountType) {
        return getAccounts(userId, accountType).length > 0;
    }

    @Override
    public final String getPassword(int userId, Account account) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null ? info.description : null;
        }
    }

    @Override
    public final String getUserData(int userId, Account account, String key) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null ? (String) info.secondaryStrings.get(key) : null;
        }
    }

    @Override
    public final boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) {
        return addAccountExplicitlyWithVisibility(userId, account, password, extras, null);
    }

    @Override
    public final boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map visibility) {
        if (account == null) {
            return false;
        }
        synchronized (sessionsByUser) {
            if (find(userId, account) != null) {
                return false;
            }
            AccountInfo info = new AccountInfo(userId, account, null);
            info.description = password;
            info.lastUpdated = System.currentTimeMillis();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        info.secondaryStrings.put(key, value);
                    }
                }
            }
            if (visibility != null) {
                info.intValues.putAll(visibility);
            }
            accountsOf(userId).add(info);
            saveAccounts();
            return true;
        }
    }

    @Override
    public final void setUserData(int userId, Account account, String key, String value) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info != null && key != null) {
                if (value == null) {
                    info.secondaryStrings.remove(key);
                } else {
                    info.secondaryStrings.put(key, value);
                }
                saveAccounts();
            }
        }
    }

    @Override
    public final void invalidateAuthToken(String accountType, int userId, String authToken) {
        if (accountType == null || authToken == null) {
            return;
        }
        synchronized (sessionsByUser) {
            for (AccountInfo info : accountsOf(userId)) {
                if (accountType.equals(info.accountType)) {
                    info.stringPairs.values().removeIf(authToken::equals);
                }
            }
            saveAccounts();
        }
    }

    @Override
    public final void setAuthToken(int userId, Account account, String authTokenType, String authToken) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info != null && authTokenType != null) {
                if (authToken == null) {
                    info.stringPairs.remove(authTokenType);
                } else {
                    info.stringPairs.put(authTokenType, authToken);
                }
                saveAccounts();
            }
        }
    }

    @Override
    public final void setPassword(int userId, Account account, String password) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info != null) {
                info.description = password;
                // A new password makes the old tokens stale.
                info.stringPairs.clear();
                saveAccounts();
            }
        }
    }

    @Override
    public final void clearPassword(int userId, Account account) {
        setPassword(userId, account, null);
    }

    @Override
    public final String peekAuthToken(int userId, Account account, String authTokenType) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null ? (String) info.stringPairs.get(authTokenType) : null;
        }
    }

    @Override
    public final boolean removeAccount(int userId, Account account) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info == null) {
                return false;
            }
            accountsOf(userId).remove(info);
            saveAccounts();
            return true;
        }
    }

    @Override
    public final boolean isAccountUpdatable(int userId, Account account) {
        synchronized (sessionsByUser) {
            return find(userId, account) != null;
        }
    }

    @Override
    public final String getAccountLabel(int userId, Account account) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info == null) {
                return null;
            }
            return info.displayName != null ? info.displayName : info.accountName;
        }
    }

    @Override
    public final AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        return accountCache.get(userId).values().stream().map(info -> info.description).toArray(AuthenticatorDescription[]::new);
    }

    @Override
    public final AccountInfo[] getAccountInfos(int userId, String accountType) {
        return getAccountInfosForType(accountType, userId, null);
    }

    /**
     * With a package, accounts hidden from it (visibility 3 or 4) are left out.
     */
    @Override
    public final AccountInfo[] getAccountInfosForType(String accountType, int userId, String packageName) {
        ArrayList<AccountInfo> list = new ArrayList<>();
        synchronized (sessionsByUser) {
            for (AccountInfo info : accountsOf(userId)) {
                if ((accountType == null || accountType.equals(info.accountType)) && !isHidden(info, packageName)) {
                    list.add(info);
                }
            }
        }
        return list.toArray(new AccountInfo[0]);
    }

    @Override
    public final Map getAccountVisibility(int userId, Account account) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null ? new HashMap(info.intValues) : new HashMap();
        }
    }

    @Override
    public final boolean hasAccountAccess(int userId, int uid, Account account, String packageName) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null && !isHidden(info, packageName);
        }
    }

    @Override
    public final int getAccountFlags(int userId, Account account, String packageName) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            return info != null ? visibility(info, packageName) : 0;
        }
    }

    @Override
    public final Map getPackageVisibility(String packageName, int userId, String accountType) {
        Map<Account, Integer> map = new HashMap<>();
        synchronized (sessionsByUser) {
            for (AccountInfo info : accountsOf(userId)) {
                if (accountType == null || accountType.equals(info.accountType)) {
                    map.put(toAccount(info), visibility(info, packageName));
                }
            }
        }
        return map;
    }

    @Override
    public final String getDefaultAccountType(int userId, String accountType) {
        return getAuthenticatorInfo(userId, accountType, true) != null ? accountType : null;
    }

    /**
     * Makes the account visible (1) to the package.
     */
    public final boolean setAccountVisibility(int userId, Account account, String packageName) {
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info == null || packageName == null) {
                return false;
            }
            info.intValues.put(packageName, 1);
            saveAccounts();
            return true;
        }
    }

    @Override
    public final void renameAccount(int userId, IBinder response, Account account, String newName) {
        IAccountManagerResponse callback = IAccountManagerResponse.Stub.asInterface(response);
        Bundle result = new Bundle();
        synchronized (sessionsByUser) {
            AccountInfo info = find(userId, account);
            if (info != null && !TextUtils.isEmpty(newName) && find(userId, new Account(newName, account.type)) == null) {
                info.accountName = newName;
                saveAccounts();
                result.putString("authAccount", newName);
            } else {
                result.putString("authAccount", account != null ? account.name : null);
            }
            result.putString("accountType", account != null ? account.type : null);
        }
        try {
            callback.onResult(result);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Features need the authenticator; without any, every account of the type is returned.
     */
    @Override
    public final void getAccountsByFeatures(int userId, IBinder response, String accountType, String[] features) {
        Account[] accounts = getAccounts(userId, accountType);
        if (features == null || features.length == 0 || accounts.length == 0) {
            Bundle result = new Bundle();
            result.putParcelableArray("accounts", accounts);
            try {
                IAccountManagerResponse.Stub.asInterface(response).onResult(result);
            } catch (RemoteException ignored) {
            }
            return;
        }
        startRequest(userId, response, accountType, (appThread, callback, info) ->
                new AccountRequest(this, appThread, callback, userId, info, false, true, null) {
                    final ArrayList<Account> matched = new ArrayList<>();
                    int index;

                    @Override
                    public void performRequest() throws RemoteException {
                        authenticator.hasFeatures(this, accounts[index], features);
                    }

                    @Override
                    public void onResult(Bundle result) {
                        if (result != null && result.getBoolean("booleanResult", false)) {
                            matched.add(accounts[index]);
                        }
                        if (++index < accounts.length && authenticator != null) {
                            try {
                                performRequest();
                                return;
                            } catch (RemoteException e) {
                                onError(1, "remote exception");
                                return;
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArray("accounts", matched.toArray(new Account[0]));
                        super.onResult(bundle);
                    }
                });
    }

    // ---- calls answered by the authenticator ----

    public interface RequestFactory {
        AccountRequest create(IActivityManagerInterface appThread, IAccountManagerResponse response, AuthenticatorServiceInfo info);
    }

    /**
     * Starts the authenticator's process for the user, then the request; off the binder thread,
     * since the process may take a few seconds to come up.
     */
    public final void startRequest(int userId, IBinder responseBinder, String accountType, RequestFactory factory) {
        IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(responseBinder);
        if (response == null) {
            throw new IllegalArgumentException("response is null");
        }
        TaskExecutor.execute(() -> {
            try {
                AuthenticatorServiceInfo info = getAuthenticatorInfo(userId, accountType, true);
                if (info == null) {
                    response.onError(7, String.format("account type %s doesn't exist", accountType));
                    return;
                }
                ServiceInfo serviceInfo = info.serviceInfo;
                String processName = serviceInfo.processName != null ? serviceInfo.processName : serviceInfo.packageName;
                ProcessRecord record = processManager.getOrCreateRecord(processName, serviceInfo.applicationInfo, userId, -1);
                if (record == null) {
                    response.onError(1, "authenticator process not started");
                    return;
                }
                record.startedCondition.block(4_000L);
                factory.create(record.userRecord, response, info).start();
            } catch (RemoteException ignored) {
            }
        });
    }

    @Override
    public final void hasFeatures(int userId, IBinder response, Account account, String[] features) {
        startRequest(userId, response, account.type, (appThread, callback, info) ->
                new AccountRequest(this, appThread, callback, userId, info, false, true, account.name) {
                    @Override
                    public void performRequest() throws RemoteException {
                        authenticator.hasFeatures(this, account, features);
                    }
                });
    }

    @Override
    public final void confirmCredentials(int userId, IBinder response, Account account, boolean expectActivityLaunch) {
        confirmCredentials(userId, response, account, null, expectActivityLaunch);
    }

    @Override
    public final void confirmCredentials(int userId, IBinder response, Account account, Bundle options, boolean expectActivityLaunch) {
        startRequest(userId, response, account.type, (appThread, callback, info) ->
                new ConfirmCredentialsSession(this, appThread, callback, userId, info, expectActivityLaunch, account.name, account, options));
    }

    @Override
    public final void updateCredentials(int userId, IBinder response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) {
        startRequest(userId, response, account.type, (appThread, callback, info) ->
                new UpdateCredentialsRequest(this, appThread, callback, userId, info, expectActivityLaunch, account.name, account, authTokenType, options));
    }

    @Override
    public final void startAddAccountSession(int userId, IBinder response, Account account, String accountType, boolean expectActivityLaunch, boolean keepSession, Bundle options) {
        startRequest(userId, response, accountType, (appThread, callback, info) ->
                new AddAccountSession(this, appThread, callback, userId, info, expectActivityLaunch, null, null, options, null));
    }

    @Override
    public final void addAccount(int userId, IBinder response, String accountType, String authTokenType, String[] features, boolean expectActivityLaunch, Bundle options) {
        startRequest(userId, response, accountType, (appThread, callback, info) ->
                new AddAccountCall(this, appThread, callback, userId, info, expectActivityLaunch, authTokenType, features, options, accountType));
    }

    @Override
    public final void getAuthTokenLabel(int userId, IBinder response, String accountType, String authTokenType) {
        startRequest(userId, response, accountType, (appThread, callback, info) ->
                new GetAuthTokenLabelSession(this, appThread, callback, userId, info, null, authTokenType));
    }

    /**
     * No listener is ever registered with this server, so there is nothing to remove.
     */
    @Override
    public final void unregisterAccountListener(int userId, IBinder response, String accountType, boolean notify) {
    }
}
