/*
 * Handles a batch component-enable call. Each setting in the first argument is sent to the package
 * manager service one at a time, under the user id from UserIdHelper, and the call then replies
 * null.
 */
package app.hook;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.List;

public final class SetComponentStates extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        // Forward each requested component state to the package manager service
        for (PackageManager.ComponentEnabledSetting componentEnabledSetting : (List<PackageManager.ComponentEnabledSetting>) (List) ((ReflectiveInvocation) request).args[0]) {
            PackageManagerHelper instance = PackageManagerHelper.getInstance();
            ComponentName componentName = componentEnabledSetting.getComponentName();
            int enabledState = componentEnabledSetting.getEnabledState();
            int enabledFlags = componentEnabledSetting.getEnabledFlags();
            // The user id comes from the helper, not from the intercepted call.
            int userId = UserIdHelper.getUserId(instance);
            try {
                instance.getService().setComponentState(componentName, enabledState, enabledFlags, userId);
            } catch (Exception e) {
                // Failures go to rethrowIfRuntime; if it does not throw, the loop moves on to the
                // next component and still replies null at the end.
                PackageManagerHelper.rethrowIfRuntime(e);
            }
        }
        request.reply((Object) null);
    }
}
