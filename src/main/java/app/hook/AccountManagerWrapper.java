package app.hook;

import android.accounts.Account;
import android.os.RemoteException;

public final class AccountManagerWrapper {
    public IAccountManager manager;

    public static final AccountManagerProvider provider = new AccountManagerProvider();

    public static AccountManagerWrapper getInstance() {
        return (AccountManagerWrapper) provider.get();
    }

    public static void handleRemoteException(Exception e) {
        if (e instanceof RemoteException) {
            return;
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }

    public final boolean isAccountAllowed(Account a) {
        String type = a.type;
        boolean allowed;
        try {
            allowed = this.manager.hasAccount(AppEnvironment.getInstance().getRemoteMode(), type);
        } catch (Exception e) {
            handleRemoteException(e);
            allowed = false;
        }

        return allowed;
    }
}
