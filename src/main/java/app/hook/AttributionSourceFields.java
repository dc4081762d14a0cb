package app.hook;

public abstract class AttributionSourceFields {
    /**
     * The no-argument constructor of AttributionSourceState; null when binding fails.
     */
    @ClassRef(name = "", value = {})
    public static ReflectedConstructor stateConstructor;

    static {
        ReflectionHelper.bindStaticFieldsByName(AttributionSourceFields.class, "android.content.AttributionSourceState");
    }
}
