package app.hook;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * One call to an account authenticator of a clone. start() has the authenticator's process bind
 * its service; once bound, performRequest runs, and the authenticator's answer goes on to the
 * caller's response.
 */
public abstract class AccountRequest extends IAccountAuthenticatorResponse.Stub {
    public final AccountManagerService service;
    public final IActivityManagerInterface appThread;
    public final IAccountManagerResponse response;
    public final int userId;
    public final AuthenticatorServiceInfo authenticatorInfo;
    public final boolean expectActivityLaunch;
    public final boolean stripAuthTokenFromResult;
    public final String accountName;
    public final boolean authDetailsRequired;
    public final boolean updateLastAuthenticatedTime;
    public IAccountAuthenticator authenticator;

    public final ServiceConnectionStub connection = new ServiceConnectionStub() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            authenticator = IAccountAuthenticator.Stub.asInterface(binder);
            try {
                performRequest();
            } catch (RemoteException e) {
                onError(1, "remote exception");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            authenticator = null;
            onError(1, "disconnected");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            onServiceDisconnected(name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            onError(1, "bind failure");
        }
    };

    public AccountRequest(AccountManagerService service, IActivityManagerInterface appThread, IAccountManagerResponse response,
            int userId, AuthenticatorServiceInfo info, boolean expectActivityLaunch, boolean stripAuthTokenFromResult,
            String accountName, boolean authDetailsRequired, boolean updateLastAuthenticatedTime) {
        this.service = service;
        this.appThread = appThread;
        this.response = response;
        this.userId = userId;
        this.authenticatorInfo = info;
        this.expectActivityLaunch = expectActivityLaunch;
        this.stripAuthTokenFromResult = stripAuthTokenFromResult;
        this.accountName = accountName;
        this.authDetailsRequired = authDetailsRequired;
        this.updateLastAuthenticatedTime = updateLastAuthenticatedTime;
    }

    public AccountRequest(AccountManagerService service, IActivityManagerInterface appThread, IAccountManagerResponse response,
            int userId, AuthenticatorServiceInfo info, boolean expectActivityLaunch, boolean stripAuthTokenFromResult,
            String accountName) {
        this(service, appThread, response, userId, info, expectActivityLaunch, stripAuthTokenFromResult, accountName, false, false);
    }

    public abstract void performRequest() throws RemoteException;

    public final void start() {
        Intent intent = new Intent("android.accounts.AccountAuthenticator");
        intent.setClassName(authenticatorInfo.serviceInfo.packageName, authenticatorInfo.serviceInfo.name);
        boolean bound;
        try {
            bound = appThread != null && appThread.bindIntent(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (RemoteException e) {
            bound = false;
        }
        if (!bound) {
            onError(1, "bind failure");
        }
    }

    public final void unbind() {
        authenticator = null;
        try {
            if (appThread != null) {
                appThread.unbindConnection(connection, 0);
            }
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onResult(Bundle result) {
        unbind();
        if (result != null) {
            String name = result.getString("authAccount");
            String type = result.getString("accountType");
            if (updateLastAuthenticatedTime && name != null && type != null) {
                service.onAccountAuthenticated(userId, new Account(name, type));
            }
            if (stripAuthTokenFromResult) {
                result.remove("authtoken");
            }
        }
        try {
            if (result == null) {
                response.onError(5, "null bundle returned");
            } else {
                response.onResult(result);
            }
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onRequestContinued() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        unbind();
        try {
            response.onError(errorCode, errorMessage);
        } catch (RemoteException ignored) {
        }
    }
}
