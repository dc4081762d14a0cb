/*
 * Intercepts an account-adding call and unpacks its six arguments by position. It forwards them to
 * the account manager held by AccountManagerWrapper, with AppEnvironment's remote mode as the
 * first parameter. A failure is handed to AccountManagerWrapper.handleRemoteException, and then
 * the intercepted call is answered with null.
 */
package app.hook;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.IInterface;

public final class AccountManagerHook extends RequestInterceptor 
{
    @Override
    public final void handleCall(
        CallbackRequest req)
    {
        ReflectiveInvocation call = 
            (ReflectiveInvocation)req;

        Object[] args = 
            call.args;

        IInterface arg0 = 
            (IAccountManagerResponse)args[0];

        String arg1 = 
            (String)args[1];

        String arg2 =
            (String)args[2];

        String[] arg3 = 
            (String[])args[3];

        // The cast unboxes a Boolean, so a null fifth argument throws a NullPointerException here,
        // before any remote work.
        boolean arg4 = 
            (boolean)args[4];

        Bundle arg5 = 
            (Bundle)args[5];

        AccountManagerWrapper wrapper = 
            AccountManagerWrapper.getInstance();

        try
        {
            // The response object travels only as its binder from asBinder(). A null first
            // argument therefore fails at this call, and that failure lands in the catch below.
            wrapper.manager.addAccount(
                AppEnvironment
                    .getInstance()
                        .getRemoteMode(),
                arg0.asBinder(),
                arg1,
                arg2,
                arg3,
                arg4,
                arg5);
        }
        catch (Exception x)
        {
            AccountManagerWrapper
                .handleRemoteException(x);
        }

        // The real work was done by the forwarded addAccount, so the intercepted method gets no
        // result of its own.
        req.reply((Object)null);
    }
}
