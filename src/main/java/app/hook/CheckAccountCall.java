/*
 * Answers a hooked call whose first argument is an Account with the result of the account
 * manager's isAccountUpdatable, queried with the environment's remote mode.
 */
package app.hook;

import android.accounts.Account;

/**
 * Hook for checkAccount requests - checks if an account exists
 */
public final class CheckAccountCall extends RequestInterceptor {

    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        Account account = (Account) args[0];

        AccountManagerWrapper manager = AccountManagerWrapper.getInstance();
        // Starts false, so a remote failure, which is passed to handleRemoteException, still
        // produces a reply of false.
        boolean result = false;
        try {
            result = manager.manager.isAccountUpdatable(AppEnvironment.getInstance().getRemoteMode(), account);
        } catch (Exception e_) {
            AccountManagerWrapper.handleRemoteException(e_);
        }

        request.reply(result);
    }
}
