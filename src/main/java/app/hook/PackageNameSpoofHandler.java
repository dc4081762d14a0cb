/*
 * Before a hooked call runs, replaces the first String argument with the host's own package name
 * when it equals the environment's effective package name. Other arguments are left alone.
 */
package app.hook;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class PackageNameSpoofHandler extends HookBase {
    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
        // The search starts at index 0. A negative index means there is no String argument, so
        // nothing changes.
        int stringIndex = ObjectUtils2.indexOfInstance(args, String.class, 0);
        if (stringIndex >= 0) {
            String value = (String) args[stringIndex];
            if (TextUtils.equals(value, AppEnvironment.getInstance().getEffectivePackageName())) {
                args[stringIndex] = AppEnvironment.getInstance().getOwnPackageName();
            }
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
