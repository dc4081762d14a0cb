package app.hook;

/**
 * The hidden ActivityTaskManager.IActivityTaskManagerSingleton, which caches the activity task
 * service for the framework. The field stays null if its target is missing.
 */
public abstract class ActivityTaskManagerHook {
    @FieldAlias(name = "IActivityTaskManagerSingleton")
    public static StaticFieldAccessor singleton;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityTaskManagerHook.class, "android.app.ActivityTaskManager");
    }

    public static Object getService() {
        return singleton != null ? singleton.get() : null;
    }
}
