package app.hook;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out app ids for newly installed packages.
 */
public final class SyncSettings {
    public final AtomicInteger appIdCounter = new AtomicInteger();
}
