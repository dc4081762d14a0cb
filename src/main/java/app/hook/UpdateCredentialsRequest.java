/*
 * Describes an update-credentials account request holding the target account, token type and
 * options, which it forwards along with itself to the authenticator's updateCredentials when
 * performed.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

public final class UpdateCredentialsRequest extends AccountRequest {

    public final Account account;
    public final String authTokenType;
    public final Bundle options;

    public UpdateCredentialsRequest(AccountManagerService accounts, IActivityManagerInterface activityManager,
            IAccountManagerResponse response, int accountCredentialsChanged, AuthenticatorServiceInfo serviceInfo,
            boolean notifyOnAuthFailure, String accountName, Account account, String authTokenType, Bundle bundle) {
        // Fixed flags true, false, true go to the base request alongside the caller-supplied
        // values.
        super(accounts, activityManager, response, accountCredentialsChanged, serviceInfo, notifyOnAuthFailure, true,
                accountName, false, true);
        this.account = account;
        this.authTokenType = authTokenType;
        // Keeps the caller's Bundle reference as given, without copying it.
        options = bundle;
    }

    @Override
    public final void performRequest() throws RemoteException {
        authenticator.updateCredentials(this, this.account, this.authTokenType, this.options);
    }
}
