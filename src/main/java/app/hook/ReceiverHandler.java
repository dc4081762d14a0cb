package app.hook;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler the clones' declared receivers run on (DynamicReceiverManager, thread "LVMS_RECEIVER").
 */
public final class ReceiverHandler extends Handler {
    public ReceiverHandler(Looper looper) {
        super(looper);
    }
}
