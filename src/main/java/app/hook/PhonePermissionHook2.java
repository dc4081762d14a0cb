/*
 * Checks through the environment's Context whether the caller holds READ_PHONE_NUMBERS, READ_SMS
 * or READ_PHONE_STATE. The intercepted call is answered with null only when the caller holds none
 * of them; otherwise this hook leaves it unanswered. Any throwable during the checks also produces
 * a null reply.
 */
package app.hook;

import android.content.Context;

public final class PhonePermissionHook2 
    extends RequestInterceptor
{
    @Override
    public final void handleCall(
        CallbackRequest req)
    {
        Context ctx;
        int hasRead;
        int hasSms;
        int has;

        try 
        {
            ctx = 
                AppEnvironment
                    .getInstance()
                        .context;

            // Without a context nothing is checked and the call passes on without a reply.
            if (ctx == null)
                return;

            hasRead =
                ctx.checkCallingPermission(
                    "android.permission.READ_PHONE_NUMBERS");

            hasSms =
                ctx.checkCallingPermission(
                    "android.permission.READ_SMS");

            // checkCallingPermission returns -1 (PERMISSION_DENIED) for a missing permission and 0
            // for a granted one.
            has =
                ctx.checkCallingPermission(
                    "android.permission.READ_PHONE_STATE");

            // Answer with null only when all three permissions are denied
            if (hasRead == -1 &&
                hasSms == -1 && has == -1)
            {
                req.reply((Object)null);
            }
        }
        catch (Throwable x)
        {
            req.reply((Object)null);
            return;
        } 
    }
}
