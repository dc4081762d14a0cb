/*
 * Answers an intercepted account-access check. It reads an account, a type string and a user
 * handle from the call arguments, asks the account manager wrapper whether that user may access
 * the account in the current remote mode, and replies with the answer.
 */
package app.hook;

import android.accounts.Account;
import android.os.UserHandle;

public final class AccountFeatureHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] objArr = ((ReflectiveInvocation) request).args;
        Account account = (Account) objArr[0];
        String type = (String) objArr[1];
        int userId = ((UserHandle) objArr[2]).getIdentifier();
        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();
        wrapper.getClass();
        boolean accessible = false;

        try {
            accessible = wrapper.manager.hasAccountAccess(AppEnvironment.getInstance().getRemoteMode(), userId, account, type);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }

        // If the remote call throws, the exception goes to handleRemoteException and the reply
        // stays false.
        request.reply(Boolean.valueOf(accessible));
    }
}
