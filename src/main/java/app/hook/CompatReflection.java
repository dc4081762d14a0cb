/*
 * Resolves the platform AndroidFuture class once, in the static initializer, through
 * ReflectionHelper, and keeps it in futureClass.
 */
package app.hook;

public abstract class CompatReflection {
    public static final Class futureClass;
    static {
        futureClass = ReflectionHelper.bindStaticFieldsByName(CompatReflection.class, "com.android.internal.infra.AndroidFuture");
    }

    @ClassRef(name="", value={})
    public static ReflectedConstructor cachedMethod;
}
