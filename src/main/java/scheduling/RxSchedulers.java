package scheduling;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

import supplier.SchedulerSupplier;

public final class RxSchedulers {
    public RxSchedulers() {
    }

    /**
     * Calls the supplier once. A null result, or anything the supplier throws, is rethrown through
     * ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler toScheduler(SchedulerSupplier supplier) {
        try {
            Scheduler scheduler = (Scheduler)supplier.get();
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
            return scheduler;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * The listed types are reported as they are, other errors are wrapped in UndeliverableException, and a null
     * error becomes the error built by ExceptionHelper.createNullPointerException.
     */
    public static void reportError(Throwable error) {
        Throwable reported;
        if (error == null) {
            reported = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (error instanceof OnErrorNotImplementedException || error instanceof MissingBackpressureException || error instanceof IllegalStateException || error instanceof NullPointerException || error instanceof IllegalArgumentException || error instanceof CompositeException) {
            reported = error;
        } else {
            reported = new UndeliverableException(error);
        }

        // The trace is printed first, then the error goes to the current thread's
        // uncaught-exception handler.
        reported.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
    }
}
