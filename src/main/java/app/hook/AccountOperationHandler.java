/*
 * Handles a hooked call by taking its first two arguments as strings and passing them to the
 * account manager's invalidateAuthToken, with the environment's remote mode placed between them.
 * It always replies null.
 */
package app.hook;

/**
 * Hook handler for account operations - performs account manager operations
 */
public final class AccountOperationHandler extends RequestInterceptor {

    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        String accountType = (String) args[0];
        String accountName = (String) args[1];

        AccountManagerWrapper manager = AccountManagerWrapper.getInstance();
        try {
            manager.manager.invalidateAuthToken(accountType, AppEnvironment.getInstance().getRemoteMode(), accountName);
        } catch (Exception e_) {
            // Any failure goes to handleRemoteException, and execution still reaches the null
            // reply.
            AccountManagerWrapper.handleRemoteException(e_);
        }

        request.reply((Object) null);
    }
}
