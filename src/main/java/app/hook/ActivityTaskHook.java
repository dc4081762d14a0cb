/*
 * Builds a proxy for the activity task service and routes named service methods to handler
 * objects. execute runs the base setup, then installs the resulting proxy interface on the
 * ActivityTaskManager service singleton through ActivityServiceSetter when that singleton is
 * found. registerMethods pairs each method name with a new handler instance; the five start
 * variants share the AccountChooserHook type but each gets its own object.
 */
package app.hook;

public final class ActivityTaskHook extends BaseServiceStub {
    public static final int DEFAULT_FLAG = 0;

    @Override // app.hook.BaseServiceStub
    public final void execute() {
        // The base setup has to run first, because it fills the serviceHolder proxy interface that
        // is handed to the singleton below.
        super.execute();
        Object activityManagerSingleton = ActivityTaskManagerHook.getService();
        // When no singleton is found, the install step is skipped silently and the proxy stays
        // unattached there.
        if (activityManagerSingleton != null) {
            ActivityServiceSetter.apply(activityManagerSingleton, this.serviceHolder.proxyInterface);
        }
    }

    @Override // app.hook.BaseServiceStub
    public final String getServiceName() {
        return "activity_task";
    }

    public ActivityTaskHook() {
        // The task manager stub's asInterface accessor is what the base class is built with.
        super(ActivityTaskManagerReflection.asInterfaceMethod);
    }

    @Override // app.hook.BaseServiceStub
    public final void registerMethods() {
        replaceMethod("startActivity", new AccountChooserHook());
        replaceMethod("startVoiceActivity", new AccountChooserHook());
        replaceMethod("startActivityWithConfig", new AccountChooserHook());
        replaceMethod("startActivityAsCaller", new AccountChooserHook());
        replaceMethod("startActivityAndWait", new AccountChooserHook());
        replaceMethod("startActivities", new StartActivitiesHook());
        replaceMethod("finishActivity", new FinishActivityHook());
        replaceMethod("finishActivityAffinity", new FinishActivityAffinityHook());
        replaceMethod("setTaskDescription", new TaskDescriptionInterceptor());
        replaceMethod("getCallingPackage", new DescriptorLookupHandler());
        replaceMethod("getCallingActivity", new ServiceConnectionHook2());
        replaceMethod("activityResumed", new BinderNotifier());
        replaceMethod("activityDestroyed", new BinderHook());
        replaceMethod("getAppTasks", new GetRecentTasksCall());
        replaceMethod("getTasks", new RunningTaskFilter());
        replaceMethod("getRecentTasks", new RecentTasksHandler());
        replaceMethod("startActivityIntentSender", new StartIntentSenderHook());
        replaceMethod("getActivityClientController", new InterfaceHook());
        replaceMethod("getPackageForToken", new ServiceBinderProxyHandler());
    }
}
