package app.hook;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * startActivityIntentSender (activity task service, Android 10 and later): the start request is
 * kept as IntentSenderExtData in a wrapper that takes the fill-in intent's place, so the host can
 * rebuild it (PendingIntentData) when the sender's intent arrives.
 */
public final class StartIntentSenderHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        // (caller, target, allowlistToken, fillInIntent, resolvedType, resultTo, resultWho,
        // requestCode, flagsMask, flagsValues, options)
        Object[] args = ((ReflectiveInvocation) request).args;
        IInterface target = (IInterface) args[1];
        Intent fillIn = (Intent) args[3];
        IBinder resultTo = (IBinder) args[5];
        String resultWho = (String) args[6];
        int requestCode = (Integer) args[7];
        int flagsMask = (Integer) args[8];
        int flagsValues = (Integer) args[9];
        Bundle options = (Bundle) args[args.length - 1];
        IntentSenderExtData original = new IntentSenderExtData(target != null ? target.asBinder() : null, fillIn,
                resultTo, resultWho, requestCode, options, flagsMask, flagsValues);
        Intent wrapper = new Intent();
        wrapper.putExtra("dummy_pending_ext_data", original);
        args[3] = wrapper;
    }
}
