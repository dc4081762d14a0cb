package app.hook;

/**
 * scheduleAsPackage: scheduled like schedule, for the clone's own package.
 */
public final class JobScheduleHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ScheduleJobHook.schedule(request);
    }
}
