/*
 * An account request that asks an authenticator to add an account of a given type. The constructor
 * stores the type, required features and options, and passes fixed flags to the base request.
 * performRequest then hands these to the authenticator, with this object as the response target.
 */
package app.hook;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

public final class AddAccountSession extends AccountRequest
{
    public final String accountType;

    public final String[] features;

    public final Bundle options;

    public AddAccountSession(AccountManagerService accountManagerService, IActivityManagerInterface iActivityManagerInterface, IAccountManagerResponse response, int userId, AuthenticatorServiceInfo serviceInfo, boolean expectActivityLaunch, String accountType, String[] features, Bundle options, String extra)
    {
        // The four trailing literals are fixed for every add-account session; the caller's
        // expectActivityLaunch, response, user id and service info pass through unchanged.
        super(accountManagerService, iActivityManagerInterface, response, userId, serviceInfo, expectActivityLaunch, true, null, false, true);
        this.accountType = accountType;
        this.features = features;
        this.options = options;
    }

    @Override
    public void performRequest() throws RemoteException
    {
        // The authenticator type comes from the bound service's description, not from the caller,
        // and the requested account type is passed separately after it.
        authenticator.addAccount(this, authenticatorInfo.description.type, accountType, features, options);
    }
}
