package app.hook;

import android.accounts.AuthenticatorDescription;
import android.content.pm.ServiceInfo;

/**
 * One account authenticator of a virtual user: its description (type, labels, icons) and the
 * service that implements it.
 */
public final class AuthenticatorServiceInfo {
    public final AuthenticatorDescription description;
    public final ServiceInfo serviceInfo;

    public AuthenticatorServiceInfo(AuthenticatorDescription description, ServiceInfo serviceInfo) {
        this.description = description;
        this.serviceInfo = serviceInfo;
    }
}
