package app.hook;

import java.util.concurrent.Executor;

/**
 * Each task is handed to MainThreadHolder.defaultExecutor.post instead of being run directly.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        MainThreadHolder.defaultExecutor.post(runnable);
    }
}
