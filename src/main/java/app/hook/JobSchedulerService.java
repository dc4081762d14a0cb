/*
 * Hooks the system service named jobscheduler by binding replacement handlers to its method names.
 * Which names get hooked depends on release checks in BuildUtils.
 */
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
        replaceMethod("schedule", new ScheduleJobHook());
        replaceMethod("scheduleAsPackage", new JobScheduleHook());
        replaceMethod("getAllPendingJobs", new GetAllPendingJobsHook());
        replaceMethod("cancelAll", new CancelAllJobsHook());
        replaceMethod("cancel", new SetDefaultTaskHandler());
        // getPendingJob is hooked only when alwaysTrueA returns true.
        if (BuildUtils.alwaysTrueA()) {
            replaceMethod("getPendingJob", new JobSchedulerHook());
        }
        // On Oreo and above, enqueue shares ScheduleJobHook with schedule.
        if (BuildUtils.isOreoOrAbove()) {
            replaceMethod("enqueue", new ScheduleJobHook());
        }
        // The namespace methods, getPendingJobReason and the two user-initiated job checks are
        // hooked only on Upside Down Cake and above. Both checks use DefaultHook.
        if (BuildUtils.isUpsideDownCakeOrAbove()) {
            replaceMethod("getAllPendingJobsInNamespace", new GetAccountsByTypeHandler());
            replaceMethod("cancelAllInNamespace", new ClearPackageHook());
            replaceMethod("getPendingJobReason", new UidCheckHandler());
            replaceMethod("canRunUserInitiatedJobs", new DefaultHook());
            replaceMethod("hasRunUserInitiatedJobsPermission", new DefaultHook());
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
