package app.hook;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Calls a provider of the host or of a clone process by authority: the engine's way to hand
 * bundles, and binders in them, between processes.
 */
public final class BridgeClient {
    public final Context context;
    public final Uri uri;
    public final boolean stable;

    public BridgeClient(Context context, String authority, boolean stable) {
        this.context = context;
        this.uri = Uri.parse("content://" + authority);
        this.stable = stable;
    }

    /**
     * Returns the provider's reply, or null when no such provider exists or its process died.
     */
    public final Bundle call(String method, String arg, Bundle extras) {
        ContentProviderClient client = stable
                ? context.getContentResolver().acquireContentProviderClient(uri)
                : context.getContentResolver().acquireUnstableContentProviderClient(uri);
        if (client == null) {
            return null;
        }
        try {
            return client.call(method, arg, extras);
        } catch (RemoteException e) {
            return null;
        } finally {
            client.close();
        }
    }
}
