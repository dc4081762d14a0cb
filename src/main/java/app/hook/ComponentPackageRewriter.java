package app.hook;

import android.content.ComponentName;

/**
 * Rewrites the first ComponentName argument of an intercepted call so that its package becomes
 * this app's own and its class name is kept; with no such argument the call is left untouched.
 */
public final class ComponentPackageRewriter extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int index = ObjectUtils2.indexOfInstance(args, ComponentName.class, 0);
        if (index != -1) {
            ComponentName name = (ComponentName) args[index];
            // For example, a component whose class is a.B becomes one with the own package name
            // and class a.B.
            args[index] = new ComponentName(AppEnvironment.getInstance().getOwnPackageName(), name.getClassName());
        }
    }
}
