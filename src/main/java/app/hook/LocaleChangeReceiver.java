/*
 * Clears the owner's label cache when the system locale changes, so labels are resolved again in
 * the new language; the clear holds the cache's monitor.
 */
package app.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LocaleChangeReceiver extends BroadcastReceiver {
    public final AppResourceLoader owner;

    public LocaleChangeReceiver(AppResourceLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this.owner.labelCache) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                this.owner.labelCache.clear();
            }
        }
    }
}
