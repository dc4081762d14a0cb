/*
 * A hook whose beforeInvoke only delegates to the base class, leaving the call to the base
 * behaviour. It also has a method that returns 0.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PassThroughHook extends HookBase
{
    public int allowAll()
    {
        return 0;
    }

    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        return super.beforeInvoke(receiver, method, args);
    }

}
