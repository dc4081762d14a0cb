package app.hook;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

/**
 * The response binder of an AccountFutureTask: a result completes the task, an error fails it
 * with the exception createException makes for the code.
 */
public final class AccountResponseAdapter extends IAccountManagerResponse.Stub {
    public final AccountFutureTask task;

    public AccountResponseAdapter(AccountFutureTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(Bundle bundle) {
        task.set(bundle);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // 4 is ERROR_CODE_CANCELED.
        if (errorCode == 4) {
            task.cancel(true);
            return;
        }
        AccountFutureTask.setError(task, AccountFutureTask.createException(errorCode, errorMessage));
    }
}
