/*
 * Forwards an intercepted getAuthTokenLabel call, with its response and two string arguments, to
 * the container's account service together with the remote mode id. It then answers the original
 * call with null, because the label is returned through the response binder.
 */
package app.hook;

import android.accounts.IAccountManagerResponse;

public final class AccountResponseHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        IAccountManagerResponse iAccountManagerResponse = (IAccountManagerResponse) objArr[0];
        String str = (String) objArr[1];
        String str2 = (String) objArr[2];
        AccountManagerWrapper accountManagerWrapper = AccountManagerWrapper.getInstance();
        accountManagerWrapper.getClass();
        try {
            accountManagerWrapper.manager.getAuthTokenLabel(AppEnvironment.getInstance().getRemoteMode(), iAccountManagerResponse.asBinder(), str, str2);
        } catch (Exception e) {
            // If handleRemoteException returns normally, the null reply below still happens.
            AccountManagerWrapper.handleRemoteException(e);
        }
        callbackRequest.reply(null);
    }
}
