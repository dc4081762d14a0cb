package app.hook;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reflective handles onto android.app.ActivityThread, the process's main thread object.
 */
public abstract class ActivityThreadHooks {
    @ClassRef(name = "currentActivityThread", value = {})
    public static MethodInvoker currentActivityThread;

    @ClassRef(name = "sendActivityResult", value = {IBinder.class, String.class, int.class, int.class, Intent.class})
    public static ReflectMethodWrapper sendActivityResultMethod;

    @FieldAlias(name = "mActivities")
    public static FieldAccessor activities;

    @FieldAlias(name = "mInstrumentation")
    public static FieldAccessor instrumentation;

    @FieldAlias(name = "sPermissionManager")
    public static StaticFieldAccessor permissionManager;

    @FieldAlias(name = "sPackageManager")
    public static StaticFieldAccessor packageManager;

    // The ActivityThread, once read.
    public static Object activityThread;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityThreadHooks.class, "android.app.ActivityThread");
    }

    public static Method getCurrentActivityThreadMethod() {
        return currentActivityThread.method;
    }

    /**
     * Off the main thread the read is made on the main thread (WaitNotifyTask), and this thread
     * waits for it.
     */
    public static Object getActivityThread() {
        if (activityThread == null && currentActivityThread != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                activityThread = currentActivityThread.invokeQuietly(new Object[0]);
            } else {
                Object lock = new Object();
                synchronized (lock) {
                    new Handler(Looper.getMainLooper()).post(new WaitNotifyTask(lock));
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
        return activityThread;
    }

    public static ArrayMap getActivities(Object thread) {
        return (ArrayMap) activities.get(thread);
    }

    public static Instrumentation getInstrumentation() {
        return (Instrumentation) instrumentation.get(getActivityThread());
    }

    public static void setInstrumentation(Instrumentation value) {
        instrumentation.set(getActivityThread(), value);
    }

    public static void sendActivityResult(IBinder token, String id, int requestCode, int resultCode, Intent data) {
        sendActivityResultMethod.invokeMethod(getActivityThread(), new Object[]{token, id, requestCode, resultCode, data});
    }
}
