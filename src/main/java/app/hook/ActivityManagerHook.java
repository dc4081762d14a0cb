package app.hook;

import android.os.IBinder;

/**
 * Hooks the activity manager service ("activity") in a clone process: service, provider and
 * process calls go to the container. After the base install the proxy is also written into
 * ActivityManager's cached singleton, so calls through that instance are intercepted.
 */
public final class ActivityManagerHook extends BaseServiceStub {

    /**
     * Binds IActivityManager.Stub.asInterface(IBinder).
     */
    public abstract static class StubRef {
        @ClassRef(name = "asInterface", value = IBinder.class)
        public static MethodInvoker asInterfaceMethod;

        static {
            ReflectionHelper.bindStaticFieldsByName(StubRef.class, "android.app.IActivityManager$Stub");
        }
    }

    /**
     * The hidden ActivityManager.IActivityManagerSingleton.
     */
    public abstract static class SingletonRef {
        @FieldAlias(name = "IActivityManagerSingleton")
        public static StaticFieldAccessor singleton;

        static {
            ReflectionHelper.bindStaticFieldsByName(SingletonRef.class, "android.app.ActivityManager");
        }
    }

    public ActivityManagerHook() {
        super(StubRef.asInterfaceMethod);
    }

    @Override
    public final String getServiceName() {
        return "activity";
    }

    @Override
    public final void execute() {
        super.execute();
        Object singleton = SingletonRef.singleton != null ? SingletonRef.singleton.get() : null;
        // Skipped when the singleton cannot be obtained or the service was not wrapped.
        if (singleton != null && serviceHolder != null) {
            ActivityServiceSetter.apply(singleton, serviceHolder.proxyInterface);
        }
    }

    @Override
    public final void registerMethods() {
        replaceMethod("startService", new ServiceStartInterceptor());
        replaceMethod("stopServiceToken", new ServiceConnectionHook());
        replaceMethod("peekService", new ServiceBinderHandler());
        replaceMethod("unbindFinished", new IntentBinderCall());
        replaceMethod("publishContentProviders", new ProviderReadyHandler());
        replaceMethod("getProviderMimeType", new ContentProviderTypeHandler());
        replaceMethod("checkPermission", new IntCallHandler());
        replaceMethod("getRunningAppProcesses", new RunningProcessesHook());
        replaceMethod("killBackgroundProcesses", new KillBackgroundProcessesHandler());
        replaceMethod("killApplicationProcess", new KillProcessHook());
        replaceMethod("forceStopPackage", new ForceStopPackageHook());
    }
}
