package app.hook;

public abstract class ActivityRecordFields {
    @ReflectField(name = "activity")
    public static FieldAccessor activityField;
    @ReflectField(name = "activityInfo")
    public static FieldAccessor activityInfoField;
    @ReflectField(name = "intent")
    public static FieldAccessor intentField;
    @ReflectField(name = "isTopResumedActivity")
    public static FieldAccessor isTopResumedActivityField;
    @ReflectField(name = "packageInfo")
    public static FieldAccessor packageInfoField;
    @ReflectField(name = "token")
    public static FieldAccessor tokenField;

    static {
        // ActivityThread$ActivityRecord is tried only when ActivityThread$ActivityClientRecord
        // cannot be bound. If neither exists, every field here stays unbound.
        if (ReflectionHelper.bindStaticFieldsByName(ActivityRecordFields.class, "android.app.ActivityThread$ActivityClientRecord") == null) {
            ReflectionHelper.bindStaticFieldsByName(ActivityRecordFields.class, "android.app.ActivityThread$ActivityRecord");
        }
    }
}
