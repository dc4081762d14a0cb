package app.hook;

import android.os.IBinder;
import android.os.Parcelable;

/**
 * Reflective handles onto android.os.ServiceManager. Any field stays null if its target is
 * missing.
 */
public abstract class ServiceManagerHelper {

    @ClassRef(name = "getService", value = String.class)
    public static MethodInvoker getServiceMethod;

    @ClassRef(name = "getIServiceManager", value = {})
    public static MethodInvoker getIServiceManagerMethod;

    @FieldAlias(name = "sCache")
    public static StaticFieldAccessor serviceCache;

    static {
        ReflectionHelper.bindStaticFieldsByName(ServiceManagerHelper.class, "android.os.ServiceManager");
    }

    // Prefers the lookup through IServiceManager and falls back to ServiceManager.getService.
    public static IBinder getService(String str) {
        IBinder service = null;
        Object manager = null;
        if (getIServiceManagerMethod != null)
            manager = getIServiceManagerMethod.invokeQuietly((Object[]) null);
        if (manager != null) {
            if (getIServiceManagerMethod != null)
                manager = getIServiceManagerMethod.invokeQuietly((Object[]) null);
            Object obj = ServiceManagerRef.getService != null ?
                    ServiceManagerRef.getService.invokeMethod(manager, new Object[]{str}) :
                    null;
            if (obj instanceof IBinder) {
                service = (IBinder) obj;
            } else if (obj instanceof Parcelable) {
                service = ServiceManagerHolder.binderGetter != null ?
                        (IBinder) ServiceManagerHolder.binderGetter.invokeMethod(obj, new Object[0]) :
                        null;
            }
        }
        // The fallback assumes getServiceMethod was bound, because it is not null-checked.
        return service != null ? service : (IBinder) getServiceMethod.invokeQuietly(new Object[]{str});
    }
}
