/*
 * Intercepts a call carrying an IBinder, an Intent and a boolean, and hands all three to the
 * activity helper's service through setServiceIntentFlag.
 */
package app.hook;

import android.content.Intent;
import android.os.IBinder;

public final class IntentBinderCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        IBinder iBinder = (IBinder) objArr[0];
        Intent intent = (Intent) objArr[1];
        boolean booleanValue = ((Boolean) objArr[2]).booleanValue();
        ActivityHelper instance = ActivityHelper.getInstance();
        try {
            instance.service.setServiceIntentFlag(iBinder, intent, booleanValue);
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
        }
        // Replies null in every case, including after a failed remote call has gone through
        // handleRemoteException.
        callbackRequest.reply((Object) null);
    }
}
