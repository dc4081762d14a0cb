/*
 * Mutable holder grouping an Intent with a binder and a who string.
 */
package app.hook;

import android.content.Intent;
import android.os.IBinder;

public final class IntentHolder {
    public Intent intent;
    public IBinder binder;
    public String who;
}
