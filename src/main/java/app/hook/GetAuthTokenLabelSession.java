/*
 * Sends a label request through the AccountRequest machinery. The authenticator's reply is cut
 * down to a single authTokenLabelKey entry before the base result handling sees it.
 */
package app.hook;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Account session that asks the authenticator for a token label.
 */
public final class GetAuthTokenLabelSession extends AccountRequest {
    public final String label;

    public GetAuthTokenLabelSession(AccountManagerService accountManagerService, IActivityManagerInterface iActivityManagerInterface, IAccountManagerResponse iAccountManagerResponse, int i, AuthenticatorServiceInfo authenticatorServiceInfo, String str, String label) {
        // Uses the base's shorter constructor with both flags false and a null string.
        super(accountManagerService, iActivityManagerInterface, iAccountManagerResponse, i, authenticatorServiceInfo, false, false, null);
        this.label = label;
    }

    @Override
    public final void performRequest() throws RemoteException {
        authenticator.getAuthTokenLabel(this, label);
    }

    @Override
    public final void onResult(Bundle bundle) {
        if (bundle != null) {
            String string = bundle.getString("authTokenLabelKey");
            // The fresh Bundle holds only the label, so other keys the authenticator returned are
            // dropped. A missing key gives a null label.
            Bundle bundle2 = new Bundle();
            bundle2.putString("authTokenLabelKey", string);
            super.onResult(bundle2);
            return;
        }
        // A null bundle is passed through unchanged.
        super.onResult(bundle);
    }
}
