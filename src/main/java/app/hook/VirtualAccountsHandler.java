package app.hook;

import android.accounts.Account;

/**
 * IAccountManager.getAccountsAsUser(type, userId, opPackage) and getAccountsForPackage(package,
 * uid, opPackage): the accounts of the clone's virtual user, of the type given as the first
 * argument or, untyped, all of them.
 */
public final class VirtualAccountsHandler extends RequestInterceptor {
    private final boolean typed;

    public VirtualAccountsHandler(boolean typed) {
        this.typed = typed;
    }

    @Override
    public final void handleCall(CallbackRequest request) {
        String type = typed ? (String) ((ReflectiveInvocation) request).args[0] : null;
        Account[] accounts = null;
        try {
            accounts = AccountManagerWrapper.getInstance().manager.getAccounts(AppEnvironment.getInstance().getRemoteMode(), type);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        request.reply(accounts);
    }
}
