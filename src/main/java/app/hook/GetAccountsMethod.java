/*
 * Handles an intercepted account listing by asking the remote account manager for accounts of the
 * type in the first argument, under the current remote mode. The reply is whatever array comes
 * back.
 */
package app.hook;

import android.accounts.Account;

public final class GetAccountsMethod extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String type = (String) args[0];
        String packageName = (String) args[1];
        AccountManagerWrapper accountManager = AccountManagerWrapper.getInstance();
        // accounts stays null if the remote call throws, so in that case the caller receives null
        // rather than an empty array.
        Account[] accounts = null;
        try {
            accounts = accountManager.manager.getAccounts(AppEnvironment.getInstance().getRemoteMode(), type);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        request.reply(accounts);
    }
}
