/*
 * Account session that passes one account and the caller's options to its authenticator's
 * confirmCredentials.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

public final class ConfirmCredentialsSession extends AccountRequest {
    public final Account account;
    public final Bundle options;

    public ConfirmCredentialsSession(AccountManagerService accountManagerService, IActivityManagerInterface iActivityManagerInterface, IAccountManagerResponse iAccountManagerResponse, int i, AuthenticatorServiceInfo authenticatorServiceInfo, boolean flag, String str, Account account, Bundle bundle) {
        // Forwards the caller's flag and name, and fixes the other three base flags to true.
        super(accountManagerService, iActivityManagerInterface, iAccountManagerResponse, i, authenticatorServiceInfo, flag, true, str, true, true);
        this.account = account;
        options = bundle;
    }

    @Override
    public final void performRequest() throws RemoteException {
        // The session itself goes in as the first argument, alongside the stored account and
        // options.
        authenticator.confirmCredentials(this, account, options);
    }
}
