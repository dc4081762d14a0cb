package app.hook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Hands the virtual activity manager's service and receiver calls to this process's own
 * android.app.IApplicationThread (the bootstrap's serviceSource), which runs them on the main thread
 * as it would for the system. The hidden methods grow trailing parameters across releases: the
 * leading ones are given and the rest take their zero value.
 */
public final class AppThreadScheduler {
    private AppThreadScheduler() {
    }

    private static Object call(Object thread, String name, Object... leading) {
        Method found = null;
        for (Method method : thread.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length >= leading.length
                    && (found == null || method.getParameterTypes().length < found.getParameterTypes().length)) {
                found = method;
            }
        }
        if (found == null) {
            throw new IllegalStateException("no " + name);
        }
        Class<?>[] types = found.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = i < leading.length ? leading[i] : zero(types[i]);
        }
        try {
            return found.invoke(thread, args);
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static Object zero(Class<?> type) {
        if (!type.isPrimitive()) return null;
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        return null;
    }

    public static void scheduleBindService(Object thread, IBinder token, Intent intent, boolean rebind, int processState) {
        call(thread, "scheduleBindService", token, intent, rebind, processState);
    }

    public static void scheduleUnbindService(Object thread, IBinder token, Intent intent) {
        call(thread, "scheduleUnbindService", token, intent);
    }

    public static void scheduleCreateService(Object thread, IBinder token, ServiceInfo info, Object compatInfo, int processState) {
        call(thread, "scheduleCreateService", token, info, compatInfo, processState);
    }

    public static void scheduleReceiver(Object thread, Intent intent, ActivityInfo info, Object compatInfo) {
        call(thread, "scheduleReceiver", intent, info, compatInfo);
    }

    // Oreo and above: one ParceledListSlice of ServiceStartArgs.
    public static void scheduleServiceArgsWithData(IBinder token, Object thread, Object startArgs) {
        call(thread, "scheduleServiceArgs", token, startArgs);
    }

    // Below Oreo: one call per start.
    public static void scheduleServiceArgs(Object thread, IBinder token, boolean taskRemoved, int startId, int flags, Intent intent) {
        call(thread, "scheduleServiceArgs", token, taskRemoved, startId, flags, intent);
    }

    public static void scheduleStopService(Object thread, IBinder token) {
        call(thread, "scheduleStopService", token);
    }
}
