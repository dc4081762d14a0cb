package app.hook;

/**
 * The hub's content-provider records (ActivityServiceImpl.componentCache), torn down with a dead
 * process by ReceiverDeathRecipient. ActivityServiceImpl.getContentProvider hands out a new holder
 * on every call and keeps none, so a dead process leaves nothing here to drop.
 */
public final class ComponentCache {
    public final void onProcessDied(ProcessRecord record) {
    }
}
