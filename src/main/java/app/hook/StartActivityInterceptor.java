/*
 * Handles an activity-start call before it proceeds. It picks the caller, intent and options out
 * of the arguments, clears a String in the second-to-last slot, and asks ActivityHelper to start
 * the intent itself. If that succeeds, the call is answered with result 0. Otherwise the intent
 * argument is replaced by an empty Intent that carries the original request under the
 * "dummy_pending_ext_data" extra.
 */
package app.hook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import java.lang.reflect.Method;

public final class StartActivityInterceptor extends HookBase {
    @Override
    public final boolean beforeInvoke(Object thisObject, Method method, Object[] args) {
        // On Android 14 and later the caller is at index 1; on earlier versions it is at index 0.
        IInterface caller = (IInterface) args[BuildUtils.isUpsideDownCakeOrAbove() ? 1 : 0];
        // The intent is taken as the slot just after the first Integer found from index 1. For
        // arguments [caller, x, 5, intent, …], the Integer at index 2 puts the intent at index 3.
        int intentIndex = ObjectUtils2.indexOfInstance(args, Integer.class, 1) + 1;
        Intent intent = (Intent) args[intentIndex];
        // Options are read from the last argument and the nulled String from the one before it, so
        // the code depends on that trailing layout.
        Bundle options = (Bundle) args[args.length - 1];
        if (args[args.length - 2] instanceof String) {
            args[args.length - 2] = null;
        }
        int resultToIndex = ObjectUtils2.indexOfInstance(args, IInterface.class, 2);
        IInterface resultTo = resultToIndex >= 0 ? (IInterface) args[resultToIndex] : null;
        // Keep the original request so it can be restored from the substituted intent
        IntentSenderExtData original = new IntentSenderExtData(caller.asBinder(), intent, null, null, 0, options, 0, 0);
        Intent wrapper = new Intent();
        wrapper.putExtra("dummy_pending_ext_data", original);
        ActivityHelper helper = ActivityHelper.getInstance();
        Context context = AppEnvironment.getInstance().context;
        if (ActivityHelper.startActivityForIntent(caller, intent, null, null, -1, 0, 0, options, resultTo)) {
            setResult(0);
            return true;
        }
        // The original intent reaches the wrapper only through the extra built above.
        args[intentIndex] = wrapper;
        return (Object) this instanceof HookMarker;
    }
}
