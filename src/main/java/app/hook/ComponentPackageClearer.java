package app.hook;

import android.content.ComponentName;

/**
 * Finds the first ComponentName argument of an intercepted call and replaces it with one holding
 * this app's own package name and an empty class name.
 */
public final class ComponentPackageClearer extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int index = ObjectUtils2.indexOfInstance(args, ComponentName.class, 0);
        // Without any ComponentName argument the call is answered with false; a null value at the
        // found index is left as it is.
        if (index >= 0) {
            if (((ComponentName) args[index]) != null) {
                args[index] = new ComponentName(AppEnvironment.getInstance().getOwnPackageName(), "");
                return;
            }
            return;
        }
        request.reply(Boolean.FALSE);
    }
}
