/*
 * After the original call, replaces its result with the component that the activity service
 * reports as bound to the first argument's binder. A null original result, a failed lookup or a
 * null component leaves the result as it was.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectionHook2 extends HookBase
{
    @Override
    public void afterInvoke(Object[] args, Object retvalue)
    {
        // A null return is left untouched and no lookup is made.
        if(retvalue != null)
        {
            IBinder binder = (IBinder)args[0];

            ActivityHelper helper = ActivityHelper.getInstance();

            ComponentName result;

            try
            {
                result = helper.service.getBoundComponent(AppEnvironment.getInstance().getRemoteMode(), binder);
            }
            catch(RemoteException e)
            {
                ActivityHelper.handleRemoteException(e);
                result = null;
            }

            if(result != null)
                setResult(result);
        }

    }
}
