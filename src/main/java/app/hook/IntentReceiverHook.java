package app.hook;

import java.util.HashMap;

/**
 * The receivers a clone has registered, by their binder (receiverCache); BinderDeathWatcher drops
 * the entry of a receiver whose binder died.
 */
public final class IntentReceiverHook {
    public final HashMap receiverCache = new HashMap();
}
