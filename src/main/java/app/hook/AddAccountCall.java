/*
 * Stores the requested account type, feature list and options for the base account session. When
 * the session runs performRequest, the bound authenticator is asked to add an account with them.
 */
package app.hook;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Account session that asks the authenticator to add an account.
 */
public final class AddAccountCall extends AccountRequest {
    public final String accountType;
    public final Bundle extras;
    public final String[] features;

    public AddAccountCall(AccountManagerService service, IActivityManagerInterface binder, IAccountManagerResponse response, int userId, AuthenticatorServiceInfo info, boolean flag, String type, String[] featureList, Bundle options, String packageName) {
        // The six fixed values go to the base session unchanged, whatever the caller passed.
        super(service, binder, response, userId, info, flag, true, null, false, true);
        accountType = type;
        features = featureList;
        extras = options;
    }

    @Override
    public final void performRequest() throws RemoteException {
        // This session object is passed as the response callback. The first type is the
        // authenticator's own, read from its description, and the second is the type the caller
        // asked for.
        authenticator.addAccount(this, authenticatorInfo.description.type, accountType, features, extras);
    }
}
