/*
 * Intercepts an account call and forwards it to the container's account manager service as a
 * rename. It passes the remote mode, the caller's response binder, the account and the third
 * argument as the new name.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;

public final class AccountRemovalHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        // Expected argument order: response, account, new account name.
        Object[] args = ((ReflectiveInvocation) callbackRequest).args;
        IAccountManagerResponse response = (IAccountManagerResponse) args[0];
        Account account = (Account) args[1];
        String packageName = (String) args[2];
        AccountManagerWrapper instance = AccountManagerWrapper.getInstance();
        try {
            instance.manager.renameAccount(AppEnvironment.getInstance().getRemoteMode(), response.asBinder(), account, packageName);
        } catch (Exception e) {
            // Remote failures go to the wrapper's handler, and the intercepted call is still
            // answered with null below.
            AccountManagerWrapper.handleRemoteException(e);
        }
        callbackRequest.reply(null);
    }
}
