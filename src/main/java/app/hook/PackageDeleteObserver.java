/*
 * Adapts the platform's package delete observer callbacks to a ResultCallback. A deletion result
 * forwards its code and message, and a user-action request forwards the Intent; the package name
 * is dropped.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.IPackageDeleteObserver2;

public final class PackageDeleteObserver extends IPackageDeleteObserver2.Stub {
    public final ResultCallback callback;

    public PackageDeleteObserver(ResultCallback result) {
        this.callback = result;
    }

    @Override
    public final void onPackageDeleted(String str, int result, String error) {
        this.callback.onResult(result, error);
    }

    @Override
    public final void onUserActionRequired(Intent intent) {
        this.callback.onIntent(intent);
    }
}
