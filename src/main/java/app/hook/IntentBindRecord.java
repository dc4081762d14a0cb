package app.hook;

import android.content.Intent;
import android.os.IBinder;
import android.util.ArrayMap;

/**
 * The binding of a ServiceRecord for one filter-equal intent: the binder the service returned and
 * one AppBindRecord per client process (connections).
 */
public final class IntentBindRecord {
    public final ServiceRecord service;
    public final Intent.FilterComparison intent;
    public final ArrayMap connections = new ArrayMap();
    public IBinder binder;
    public boolean requested;
    public boolean received;
    public boolean doRebind;

    public IntentBindRecord(ServiceRecord service, Intent.FilterComparison intent) {
        this.service = service;
        this.intent = intent;
    }
}
