package app.hook;

import java.util.concurrent.Callable;

/**
 * Callable of AccountFutureTask, whose result comes only through set or setException.
 */
public final class NeverCalledCallable implements Callable {
    @Override
    public final Object call() {
        throw new IllegalStateException("this should never be called");
    }
}
