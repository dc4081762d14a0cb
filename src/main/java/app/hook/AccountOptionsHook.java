/*
 * Forwards an intercepted account-manager confirm-credentials call to the container's account
 * service instead of the system one. It unpacks the response, account, options bundle and boolean
 * from the intercepted arguments, adds the remote mode id, and then answers the original call with
 * null.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

public final class AccountOptionsHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        IAccountManagerResponse iAccountManagerResponse = (IAccountManagerResponse) objArr[0];
        Account account = (Account) objArr[1];
        Bundle bundle = (Bundle) objArr[2];
        boolean booleanValue = ((Boolean) objArr[3]).booleanValue();
        AccountManagerWrapper accountManagerWrapper = AccountManagerWrapper.getInstance();
        accountManagerWrapper.getClass();
        try {
            // Results travel back through the response binder passed here, which is why the call
            // itself has nothing to return.
            accountManagerWrapper.manager.confirmCredentials(AppEnvironment.getInstance().getRemoteMode(), iAccountManagerResponse.asBinder(), account, bundle, booleanValue);
        } catch (Exception e) {
            // Failures go to handleRemoteException; if that returns normally, the call is still
            // answered with null below.
            AccountManagerWrapper.handleRemoteException(e);
        }
        callbackRequest.reply(null);
    }
}
