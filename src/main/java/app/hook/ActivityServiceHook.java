package app.hook;

/**
 * Hooks the activity manager service ("activity") in a clone process: service, provider and
 * process calls go to the container. After the base install the proxy is also written into the
 * framework's cached IActivityManager singleton, so calls through that instance are intercepted.
 */
public final class ActivityServiceHook extends BaseServiceStub {

    /**
     * The hidden ActivityManager.IActivityManagerSingleton (Android 8 and above).
     */
    public abstract static class SingletonRef {
        @FieldAlias(name = "IActivityManagerSingleton")
        public static StaticFieldAccessor singleton;

        static {
            ReflectionHelper.bindStaticFieldsByName(SingletonRef.class, "android.app.ActivityManager");
        }
    }

    public ActivityServiceHook() {
        super(ActivityManagerStub2.asInterfaceMethod);
    }

    @Override
    public final String getServiceName() {
        return "activity";
    }

    @Override
    public final void execute() {
        super.execute();
        // Before Android 8 the singleton is ActivityManagerNative.gDefault.
        Object singleton = SingletonRef.singleton != null ? SingletonRef.singleton.get() : ActivityManagerNativeHolder.getGDefault();
        // Skipped when the singleton cannot be obtained or the service was not wrapped.
        if (singleton != null && serviceHolder != null) {
            ActivityServiceSetter.apply(singleton, serviceHolder.proxyInterface);
        }
    }

    @Override
    public final void registerMethods() {
        replaceMethod("startService", new ServiceStartInterceptor());
        replaceMethod("unbindService", new BinderCheckHandler());
        replaceMethod("publishService", new BinderIntentHandler());
        replaceMethod("serviceDoneExecuting", new PermissionGrantHook());
        replaceMethod("getServices", new ContentQueryHandler());
        replaceMethod("getIntentForIntentSender", new DummyPendingIntentUnwrapper());
        replaceMethod("stopServiceToken", new ServiceConnectionHook());
        replaceMethod("peekService", new ServiceBinderHandler());
        replaceMethod("unbindFinished", new IntentBinderCall());
        // Here up to Android 9; later releases moved it to the activity task service.
        replaceMethod("getActivityClassForToken", new ServiceComponentHook());
        replaceMethod("publishContentProviders", new ProviderReadyHandler());
        replaceMethod("getProviderMimeType", new ContentProviderTypeHandler());
        replaceMethod("checkPermission", new IntCallHandler());
        replaceMethod("getRunningAppProcesses", new RunningProcessesHook());
        replaceMethod("killBackgroundProcesses", new KillBackgroundProcessesHandler());
        replaceMethod("killApplicationProcess", new KillProcessHook());
        replaceMethod("forceStopPackage", new ForceStopPackageHook());
        // The first String of these is the caller's package, which the system checks against
        // the calling process: it becomes the host package.
        replaceMethod("registerReceiver", new ArgReplacingHook());
        replaceMethod("registerReceiverWithFeature", new ArgReplacingHook());
    }
}
