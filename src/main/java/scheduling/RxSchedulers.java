package scheduling;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.c_2;
import io.reactivex.rxjava3.exceptions.d_2;
import io.reactivex.rxjava3.exceptions.f_2;
import io.reactivex.rxjava3.internal.util.k_2;

import java.util.Objects;

import supplier.SchedulerSupplier;

public final class RxSchedulers {
    public RxSchedulers() {
    }

    /**
     * Calls the supplier once. A null result, or anything the supplier throws, is rethrown through
     * k_2.f.
     */
    public static Scheduler toScheduler(SchedulerSupplier supplier) {
        try {
            Scheduler scheduler = (Scheduler)supplier.get();
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
            return scheduler;
        } catch (Throwable e) {
            throw k_2.f(e);
        }
    }

    /**
     * The listed types are reported as they are, other errors are wrapped in f_2, and a null error
     * becomes the error built by k_2.b.
     */
    public static void reportError(Throwable error) {
        Throwable reported;
        if (error == null) {
            reported = k_2.b("onError called with a null Throwable.");
        } else if (error instanceof d_2 || error instanceof c_2 || error instanceof IllegalStateException || error instanceof NullPointerException || error instanceof IllegalArgumentException || error instanceof io.reactivex.rxjava3.exceptions.a_2) {
            reported = error;
        } else {
            reported = new f_2(error);
        }

        // The trace is printed first, then the error goes to the current thread's
        // uncaught-exception handler.
        reported.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
    }
}
