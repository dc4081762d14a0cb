/*
 * Intercepts a call whose four arguments are an Account, a String, a Bundle and a Map. It forwards
 * them in remote mode to the account manager's addAccountExplicitlyWithVisibility and replies with
 * that boolean result.
 */
package app.hook;

import android.accounts.Account;
import android.os.Bundle;

import java.util.Map;

public final class AccountFeaturesCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        Account account = (Account) objArr[0];
        String str = (String) objArr[1];
        Bundle bundle = (Bundle) objArr[2];
        Map map = (Map) objArr[3];
        AccountManagerWrapper instance = AccountManagerWrapper.getInstance();
        // Stays false if the remote call throws, so after handleRemoteException runs the caller
        // still gets a reply saying the account was not added.
        boolean z = false;
        try {
            z = instance.manager.addAccountExplicitlyWithVisibility(AppEnvironment.getInstance().getRemoteMode(), account, str, bundle, map);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        callbackRequest.reply(Boolean.valueOf(z));
    }
}
