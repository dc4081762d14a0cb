package app.hook;

/**
 * Hooks the framework's IActivityClientController (from Android 12 the activity calls that left
 * IActivityTaskManager): InterfaceHook wraps the controller that getActivityClientController
 * returns, and execute() puts the proxy into ActivityClient's cached controller.
 */
public final class ActivityClientController extends ObjectHook {
    public static ActivityClientController instance;

    public ActivityClientController(Object target) {
        super(target);
    }

    @Override
    public final void onAttach() {
        putHook("setTaskDescription", new TaskDescriptionInterceptor());
        putHook("getCallingActivity", new ServiceConnectionHook2());
        putHook("activityResumed", new BinderNotifier());
        putHook("finishActivityAffinity", new BinderCheckMethod());
    }

    @Override
    public final String getHookName() {
        return "activity_client";
    }

    @Override
    public final void execute() {
        StaticFieldAccessor singletonField = ActivityClientHolder.interfaceSingleton;
        Object singleton = singletonField != null ? singletonField.get() : null;
        if (singleton != null && ActivityClientSingleton.knownInstance != null) {
            ActivityClientSingleton.knownInstance.set(singleton, serviceHolder.proxy);
        }
    }
}
