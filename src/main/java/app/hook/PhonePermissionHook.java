/*
 * On API 31 and above, replies 0 to the call when the caller lacks READ_PHONE_STATE; either way,
 * the call's arguments are then rewritten through ReflectiveInvocation.
 */
package app.hook;

import android.content.Context;

public final class PhonePermissionHook extends RequestInterceptor {
    @Override
    public void handleCall(CallbackRequest callbackRequest) {
        if (AppEnvironment.getInstance().isSdkAtLeast(31)) {
            Context context = AppEnvironment.getInstance().context;
            if (context != null && context.checkCallingPermission("android.permission.READ_PHONE_STATE") == -1) {
                callbackRequest.reply(Integer.valueOf(0));
            }
        }
        ReflectiveInvocation.replaceCallerArgsChecked(((ReflectiveInvocation) callbackRequest).args, true);
    }
}
