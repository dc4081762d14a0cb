/*
 * Intercepts a call whose first argument is an Account, asks the account manager for its password
 * in remote mode and replies with it.
 */
package app.hook;

import android.accounts.Account;

public final class AccountTokenCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Account account = (Account) ((ReflectiveInvocation) callbackRequest).args[0];
        AccountManagerWrapper instance = AccountManagerWrapper.getInstance();
        // The reply is null if the remote call throws.
        String str = null;
        try {
            str = instance.manager.getPassword(AppEnvironment.getInstance().getRemoteMode(), account);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        callbackRequest.reply(str);
    }
}
