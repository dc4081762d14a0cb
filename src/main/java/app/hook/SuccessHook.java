/*
 * Returns true from beforeInvoke with a null result set first for every call.
 */
package app.hook;

import java.lang.reflect.Method;

public final class SuccessHook extends PackageNameSpoofHandler
{
    public SuccessHook()
    {
    }

    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args)
    {
        // The result is set before returning true, so the call is answered with null.
        setResult(null);
        return true;
    }
}
