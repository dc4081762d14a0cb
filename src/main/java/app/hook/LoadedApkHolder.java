/*
 * Calls getClassLoader and makeApplication on a loaded-APK object by reflection. Both return null
 * when the method could not be bound.
 */
package app.hook;

import android.app.Application;
import android.app.Instrumentation;

public abstract class LoadedApkHolder
{
    @ClassRef(name="getClassLoader", value={})
    private static ReflectMethodWrapper classLoaderMethod;

    @ClassRef(name="makeApplication", value={boolean.class, Instrumentation.class})
    private static ReflectMethodWrapper makeApplicationMethod;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(LoadedApkHolder.class, "android.app.LoadedApk");
    }

    public static ClassLoader getClassLoader(Object loadedApk)
    {
        try {
            // Any exception from the reflective call also yields null, so callers cannot tell a
            // failure from an unbound method.
            if(classLoaderMethod != null)
                return (ClassLoader)classLoaderMethod.method.invoke(loadedApk);
            else
                return null;

        } catch (Exception e) {
            return null;
        }
    }

    public static Application getApplication(Object loadedApk)
    {
        if(makeApplicationMethod != null)
            return (Application)makeApplicationMethod.invokeMethod(loadedApk, new Object[] {false, null});
        else
            return null;
    }
}
