package app.hook;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Starts the add-account flow of an account type for this clone's user, through the container's
 * account manager; the authenticator's login screen comes back as the result's "intent" and is
 * started from the activity, or from the clone's context when there is none. The intent's extras
 * go to the authenticator as its options.
 */
public final class AddAccountCallback implements AccountManagerCallback {
    public final Activity activity;
    public final Intent intent;

    public AddAccountCallback(Intent intent) {
        this(null, intent);
    }

    public AddAccountCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final void addAccount(String accountType) {
        int userId = AppEnvironment.getInstance().getRemoteMode();
        Bundle options = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        new AccountFutureTask(this) {
            @Override
            public void performRequest() {
                try {
                    AccountManagerWrapper.getInstance().manager.addAccount(userId, completionListener.asBinder(), accountType, null, null, true, options);
                } catch (RemoteException e) {
                    setError(this, e);
                }
            }
        }.execute();
    }

    @Override
    public final void run(AccountManagerFuture future) {
        Bundle result;
        try {
            result = (Bundle) future.getResult();
        } catch (Exception e) {
            return;
        }
        Intent login = result != null ? (Intent) result.getParcelable("intent") : null;
        if (login == null) {
            return;
        }
        if (activity != null) {
            activity.startActivity(login);
        } else {
            Context context = AppEnvironment.getInstance().context;
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login);
        }
    }
}
