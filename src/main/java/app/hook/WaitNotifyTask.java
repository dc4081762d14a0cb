/*
 * Runnable that stores the current ActivityThread in ActivityThreadHooks and then wakes one thread
 * waiting on the shared lock. A waiter can therefore block until the lookup has run.
 */
package app.hook;

public final class WaitNotifyTask implements Runnable {
    public final Object lock;

    public WaitNotifyTask(Object obj) {
        lock = obj;
    }

    @Override
    public final void run() {
        try {
            ActivityThreadHooks.activityThread = ActivityThreadHooks.getCurrentActivityThreadMethod().invoke(null);
            synchronized (lock) {
                lock.notify();
            }
        } catch (Exception ignored) {
            // Failures are swallowed but still notify, so the waiter is woken on every path.
            synchronized (lock) {
                lock.notify();
            }
        } catch (Throwable th) {
            // Errors also wake the waiter before being rethrown.
            synchronized (lock) {
                lock.notify();
                throw th;
            }
        }
    }
}
