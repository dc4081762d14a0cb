/*
 * Forwards an intercepted explicit-add-account call to the account manager wrapper under the
 * current remote mode and replies with the boolean it returns. If the remote call throws, the
 * exception goes to the wrapper's handler and the reply stays false.
 */
package app.hook;

import android.accounts.Account;
import android.os.Bundle;

public final class AccountAuthHook extends RequestInterceptor
{
    @Override
    public void handleCall(CallbackRequest param)
    {
        // The intercepted call is expected to carry the account, its type string and an options
        // bundle in the first three positions; the casts assume that order.
        Object[] args = ((ReflectiveInvocation)param).args;

        // Starts false so that a failed remote call still produces a definite reply.
        boolean hasAccountFeatures = false;

        Account account = (Account)args[0];
        String authenticatorType = (String)args[1];
        Bundle options = (Bundle)args[2];

        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();

        try
        {
            hasAccountFeatures = wrapper.manager.addAccountExplicitly(AppEnvironment.getInstance().getRemoteMode(), account, authenticatorType, options);
        }
        catch(Exception e)
        {
            AccountManagerWrapper.handleRemoteException(e);
        }

        // Reached whether or not the remote call succeeded, so the caller always gets a reply.
        param.reply(Boolean.valueOf(hasAccountFeatures));
    }

}
