/*
 * Before a window call runs, finds the first WindowManager.LayoutParams argument and sets its
 * packageName to the container's own package. On API 26 and later with a target SDK of 26 or more,
 * it also rewrites legacy overlay window types to 2038.
 */
package app.hook;

import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Method;

// Sanitizes the LayoutParams: own package name, compatible window types.
public final class WindowParamsHook extends HookBase {

    /**
     * This flag is shared by the instance and rewritten on each call, so it reflects only the most
     * recent invocation.
     */
    public boolean overlayTypeAllowed = false;

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        // Reset first so that a call without LayoutParams does not keep the previous value.
        overlayTypeAllowed = false;
        int paramsIdx = ObjectUtils2.indexOfInstance(args, WindowManager.LayoutParams.class, 0);
        if (paramsIdx != -1) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[paramsIdx];
            if (params != null) {
                params.packageName = AppEnvironment.getInstance().getOwnPackageName();

                int type = params.type;
                overlayTypeAllowed = (type == WindowManager.LayoutParams.TYPE_PHONE ||
                        type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT ||
                        type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY ||
                        type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE ||
                        type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR ||
                        type == 2038);

                // For example, a TYPE_SYSTEM_ALERT window on API 29 with target 28 becomes 2038,
                // while with target 25 it keeps its type.
                if (Build.VERSION.SDK_INT >= 26 &&
                        (AppEnvironment.getInstance().getTargetSdkVersion() >= 26) &&
                        overlayTypeAllowed) {
                    params.type = 2038; // TYPE_APPLICATION_OVERLAY
                }
            }
        }
        // Returns the default decision, so the edited params reach the real method unless this is
        // a NoOpMethodHandler.
        return (Object) this instanceof NoOpMethodHandler;
    }
}
