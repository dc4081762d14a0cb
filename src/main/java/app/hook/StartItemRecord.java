package app.hook;

import android.content.Intent;

/**
 * One start request of a ServiceRecord (startService), kept until the service reports it done.
 */
public final class StartItemRecord {
    public final ServiceRecord record;
    public final int startId;
    public final Intent intent;
    public int deliveryCount;

    public StartItemRecord(ServiceRecord record, int startId, Intent intent) {
        this.record = record;
        this.startId = startId;
        this.intent = intent;
    }
}
