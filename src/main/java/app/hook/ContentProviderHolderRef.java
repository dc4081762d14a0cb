/*
 * Binds accessors for the content-provider holder's info and provider fields. It tries the class
 * nested in IActivityManager first and falls back to the standalone class when that bind returns
 * null.
 */
package app.hook;

abstract public class ContentProviderHolderRef {
    @FieldAlias(name = "info")
    public static FieldAccessor info;
    @FieldAlias(name = "provider")
    public static FieldAccessor provider;

    static {
        if (ReflectionHelper.bindStaticFieldsByName(ContentProviderHolderRef.class, "android.app.IActivityManager$ContentProviderHolder") == null) {
            ReflectionHelper.bindStaticFieldsByName(ContentProviderHolderRef.class, "android.app.ContentProviderHolder");
        }
    }
}
