package app.hook;

import java.util.concurrent.Executor;

/**
 * Each task is handed to ExecutorHolder.defaultExecutor.post instead of being run directly.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        ExecutorHolder.defaultExecutor.post(runnable);
    }
}
