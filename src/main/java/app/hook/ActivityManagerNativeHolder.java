/*
 * Binds two static reflection handles, a no-argument method and the gDefault field, to
 * android.app.ActivityManagerNative when the class loads; both getters return null when their
 * handle is left unbound.
 */
package app.hook;

public abstract class ActivityManagerNativeHolder {
    @ClassRef(name = "getDefault", value = {})
    private static MethodInvoker getDefault;

    @FieldAlias(name = "gDefault")
    private static StaticFieldAccessor gDefault;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityManagerNativeHolder.class, "android.app.ActivityManagerNative");
    }

    public static Object getDefaultInstance() {
        return getDefault != null ? getDefault.invokeQuietly(null) : null;
    }

    public static Object getGDefault() {
        return gDefault != null ? gDefault.get() : null;
    }
}
