package app.hook;

/**
 * Writes an instance into an android.util.Singleton (its mInstance field), so later get() calls
 * return it. Nothing happens if the field cannot be bound.
 */
public abstract class ActivityServiceSetter {
    @FieldAlias(name = "mInstance")
    public static FieldAccessor instance;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityServiceSetter.class, "android.util.Singleton");
    }

    public static void apply(Object singleton, Object value) {
        if (instance != null) {
            instance.set(singleton, value);
        }
    }
}
