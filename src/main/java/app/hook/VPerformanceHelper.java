/*
 * Binds the static sPerfService field of the VPerformance class when this class loads, leaving the
 * accessor for other code to use.
 */
package app.hook;

public abstract class VPerformanceHelper {
    @FieldAlias(name = "sPerfService")
    public static StaticFieldAccessor sPerfService;

    static {
        ReflectionHelper.bindStaticFieldsByName(VPerformanceHelper.class, "com.vivo.framework.vperf.VPerformance");
    }
}
