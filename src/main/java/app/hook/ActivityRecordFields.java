/*
 * Binds static accessors to the fields of the ActivityThread per-activity record class when this
 * class loads, so other code can read and write the activity, its info, intent, top-resumed state,
 * package info and token by reflection.
 */
package app.hook;

public abstract class ActivityRecordFields {
    @FieldAlias(name = "activity")
    public static FieldAccessor activityField;
    @FieldAlias(name = "activityInfo")
    public static FieldAccessor activityInfoField;
    @FieldAlias(name = "intent")
    public static FieldAccessor intentField;
    @FieldAlias(name = "isTopResumedActivity")
    public static FieldAccessor isTopResumedActivityField;
    @FieldAlias(name = "packageInfo")
    public static FieldAccessor packageInfoField;
    @FieldAlias(name = "token")
    public static FieldAccessor tokenField;

    static {
        // The ActivityClientRecord class name is tried first; the older ActivityRecord name is
        // bound only when that first binding returns null.
        if (ReflectionHelper.bindStaticFieldsByName(ActivityRecordFields.class, "android.app.ActivityThread$ActivityClientRecord") == null) {
            ReflectionHelper.bindStaticFieldsByName(ActivityRecordFields.class, "android.app.ActivityThread$ActivityRecord");
        }
    }
}
