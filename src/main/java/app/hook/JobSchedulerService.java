package app.hook;

/**
 * Hook for the JobScheduler service.
 */
public final class JobSchedulerService extends BaseServiceStub {
    public static final int SERVICE_ID = 0;

    public JobSchedulerService() {
        super(JobSchedulerStubRef.asInterfaceRef);
    }

    @Override
    public final void registerMethods() {
        // Hooks are keyed by the platform's method names.
        putMethod("schedule", new ScheduleJobHook());
        putMethod("scheduleAsPackage", new JobScheduleHook());
        putMethod("getAllPendingJobs", new GetAllPendingJobsHook());
        putMethod("cancelAll", new CancelAllJobsHook());
        putMethod("cancel", new SetDefaultTaskHandler());
        if (BuildUtils.alwaysTrueA()) {
            // getPendingJob is registered only when alwaysTrueA holds.
            putMethod("getPendingJob", new JobSchedulerHook());
        }
        if (BuildUtils.isOreoOrAbove()) {
            // enqueue reuses the schedule hook, so enqueued work gets the same handling as
            // scheduling.
            putMethod("enqueue", new ScheduleJobHook());
        }
        // The namespace and user-initiated job calls exist only from Android 14 (UpsideDownCake)
        // on.
        if (BuildUtils.isUpsideDownCakeOrAbove()) {
            putMethod("getAllPendingJobsInNamespace", new GetAccountsByTypeHandler());
            putMethod("cancelAllInNamespace", new ClearPackageHook());
            putMethod("getPendingJobReason", new UidCheckHandler());
            putMethod("canRunUserInitiatedJobs", new DefaultHook());
            putMethod("hasRunUserInitiatedJobsPermission", new DefaultHook());
        }
    }

    @Override
    public final String getServiceName() {
        return "jobscheduler";
    }

    @Override
    public final void execute() {
        super.execute();
    }
}
