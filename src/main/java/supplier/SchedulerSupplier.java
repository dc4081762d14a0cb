package supplier;

import io.reactivex.rxjava3.core.Scheduler;

/** Supplies the Scheduler that RxSchedulers.toScheduler checks. */
public interface SchedulerSupplier {
    Scheduler get() throws Throwable;
}
