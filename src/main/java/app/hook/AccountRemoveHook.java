/*
 * Forwards an intercepted call with an account and a type string to the wrapper's setPassword
 * under the current remote mode, then replies null. A remote failure goes to the wrapper's
 * exception handler instead of reaching the caller.
 */
package app.hook;

import android.accounts.Account;

public final class AccountRemoveHook extends RequestInterceptor
{
    @Override
    public void handleCall(CallbackRequest param)
    {
        Object[] args = ((ReflectiveInvocation)param).args;

        Account account = (Account)args[0];
        String accountType = (String)args[1];

        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();

        try
        {
            wrapper.manager.setPassword(AppEnvironment.getInstance().getRemoteMode(), account, accountType);
        }
        catch(Exception e)
        {
            AccountManagerWrapper.handleRemoteException(e);
        }

        // Replies null even after a failure, so the caller gets a reply in every case.
        param.reply((Object)null);
    }
}
