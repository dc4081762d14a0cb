/*
 * Binds a static accessor to the mCreatorPackage field of ActivityManager.PendingIntentInfo when
 * this class loads.
 */
package app.hook;

public abstract class PendingIntentInfoHelper {
    @FieldAlias(name = "mCreatorPackage")
    public static FieldAccessor mCreatorPackageField;

    static {
        ReflectionHelper.bindStaticFieldsByName(PendingIntentInfoHelper.class, "android.app.ActivityManager$PendingIntentInfo");
    }
}
