/*
 * Replies with the authenticator descriptions the account manager wrapper returns for the current
 * remote mode.
 */
package app.hook;

import android.accounts.AuthenticatorDescription;

public final class GetAuthenticatorTypesHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        AccountManagerWrapper accountManagerWrapper = AccountManagerWrapper.getInstance();
        AuthenticatorDescription[] descriptions = null;
        try {
            descriptions = accountManagerWrapper.manager.getAuthenticatorTypes(AppEnvironment.getInstance().getRemoteMode());
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        // Replies null when the lookup failed and handleRemoteException did not throw.
        callbackRequest.reply(descriptions);
    }
}
