package app.hook;

/**
 * Reflective accessor for the parcel a bundle keeps until it is unparcelled.
 */
abstract public class BundleHook {
    @FieldAlias(name = "mParcelledData")
    public static FieldAccessor parcelField;

    static {
        ReflectionHelper.bindStaticFieldsByName(BundleHook.class, "android.os.BaseBundle");
    }
}
