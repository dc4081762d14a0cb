/*
 * Replies with the token that the account manager wrapper peeks in the current remote mode. It
 * replies null when no Account argument exists or the lookup fails.
 */
package app.hook;

import android.accounts.Account;

public final class GetAuthTokenHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        ReflectiveInvocation reflectiveCall2 = (ReflectiveInvocation) callbackRequest;
        int index = ObjectUtils2.indexOfInstance(reflectiveCall2.args, Account.class, 0);
        String token = null;
        if (index >= 0) {
            Object[] objArr = reflectiveCall2.args;
            // The found index only serves as a presence check. The account and string are always
            // read from positions 0 and 1.
            Account account = (Account) objArr[0];
            String str = (String) objArr[1];
            AccountManagerWrapper accountManagerWrapper = AccountManagerWrapper.getInstance();
            try {
                token = accountManagerWrapper.manager.peekAuthToken(AppEnvironment.getInstance().getRemoteMode(), account, str);
            } catch (Exception e) {
                // If handleRemoteException returns instead of throwing, token stays null and null
                // is replied.
                AccountManagerWrapper.handleRemoteException(e);
            }
        }
        callbackRequest.reply(token);
    }
}
