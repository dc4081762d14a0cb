/*
 * Answers a phone query with null when the calling process holds none of the three permissions for
 * reading phone numbers, SMS or phone state. Otherwise the request is left without a reply.
 */
package app.hook;

import android.content.Context;

public final class PhoneStatePermissionHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Context context = AppEnvironment.getInstance().context;
        // Without a context, nothing is checked and no reply is set.
        if (context != null) {
            int checkCallingPermission = context.checkCallingPermission("android.permission.READ_PHONE_NUMBERS");
            int checkCallingOrSelfPermission = context.checkCallingPermission("android.permission.READ_SMS");
            int checkCallingOrSelfPermission2 = context.checkCallingPermission("android.permission.READ_PHONE_STATE");
            // -1 is PackageManager.PERMISSION_DENIED, so holding any one of the three permissions
            // skips the null reply.
            if (checkCallingPermission == -1 && checkCallingOrSelfPermission == -1 && checkCallingOrSelfPermission2 == -1) {
                callbackRequest.reply(null);
            }
        }
    }
}
