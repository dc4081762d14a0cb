/*
 * Handles an intercepted account-features query by taking the response callback, the account and
 * the feature list from the reflected arguments. It forwards them to the remote account manager
 * along with the current remote mode. The intercepted call is then answered with null, so any real
 * answer has to come back through the response binder.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;

public final class AccountFeaturesMethod extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        IAccountManagerResponse response = (IAccountManagerResponse) args[0];
        Account account = (Account) args[1];
        String[] features = (String[]) args[2];
        AccountManagerWrapper accountManager = AccountManagerWrapper.getInstance();
        try {
            // The response is sent as its binder, which gives the remote side an object it can
            // call back on.
            accountManager.manager.hasFeatures(
                    AppEnvironment.getInstance().getRemoteMode(),
                    response.asBinder(),
                    account,
                    features);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        request.reply(null);
    }
}
