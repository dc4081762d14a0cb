package app.hook;

/**
 * DisplayManagerGlobal's singleton (sInstance) and its IDisplayManager field (mDm).
 */
public abstract class DisplayManagerAccess {
    @FieldAlias(name = "sInstance")
    public static StaticFieldAccessor instance;
    @FieldAlias(name = "mDm")
    public static FieldAccessor displayManager;

    static {
        ReflectionHelper.bindStaticFieldsByName(DisplayManagerAccess.class, "android.hardware.display.DisplayManagerGlobal");
    }

    public static Object getGlobalInstance() {
        return instance != null ? instance.get() : null;
    }

    public static void setDisplayManager(Object global, Object service) {
        if (displayManager != null) {
            displayManager.set(global, service);
        }
    }
}
