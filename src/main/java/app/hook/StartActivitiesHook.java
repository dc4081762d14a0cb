package app.hook;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * startActivities inside a clone: the intents are started by the virtual activity manager, which
 * answers for the call.
 */
public final class StartActivitiesHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int intentsIndex = ObjectUtils2.indexOfInstance(args, Intent[].class, 0);
        Intent[] intents = (Intent[]) args[intentsIndex];
        // The resolved types follow the intents.
        String[] resolvedTypes = (String[]) args[intentsIndex + 1];
        int binderIndex = ObjectUtils2.indexOfInstance(args, IBinder.class, intentsIndex);
        IBinder resultTo = binderIndex >= 0 ? (IBinder) args[binderIndex] : null;
        int bundleIndex = ObjectUtils2.indexOfInstance(args, Bundle.class, 0);
        Bundle options = bundleIndex >= 0 ? (Bundle) args[bundleIndex] : null;
        String callingPackage = AppEnvironment.getInstance().getEffectivePackageName();
        int userId = AppEnvironment.getInstance().getRemoteMode();
        ActivityHelper helper = ActivityHelper.getInstance();
        int result;
        try {
            result = helper.service.startActivities(callingPackage, intents, resolvedTypes, resultTo, options, userId);
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
            result = 0;
        }
        request.reply(Integer.valueOf(result));
    }
}
