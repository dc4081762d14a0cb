/*
 * Intercepts a call taking a ComponentName and replies null without using the argument.
 */
package app.hook;

import android.content.ComponentName;

public final class ComponentNameCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        ComponentName componentName = (ComponentName) ((ReflectiveInvocation) callbackRequest).args[0];
        callbackRequest.reply((Object) null);
    }
}
