package app.hook;

import java.util.ArrayList;

/**
 * One client process bound to a service through one IntentBindRecord, with its connections.
 */
public final class AppBindRecord {
    public final ServiceRecord service;
    public final IntentBindRecord intent;
    public final ProcessRecord client;
    public final ArrayList connections = new ArrayList();

    public AppBindRecord(ServiceRecord service, IntentBindRecord intent, ProcessRecord client) {
        this.service = service;
        this.intent = intent;
        this.client = client;
    }
}
