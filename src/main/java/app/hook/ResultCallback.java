package app.hook;

import android.content.Intent;

/**
 * Receives the outcome of a delete: the legacy result code with its message, or the intent the
 * user must confirm first.
 */
public abstract class ResultCallback {
    public abstract void onResult(int legacyStatus, String detail);

    public abstract void onIntent(Intent intent);
}
