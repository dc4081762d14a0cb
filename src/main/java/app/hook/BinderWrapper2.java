/*
 * Holds a binder and returns it from asBinder.
 */
package app.hook;

import android.os.IBinder;

public final class BinderWrapper2 implements ProxyServiceInterface
{
    /**
     * Stored as given; asBinder returns it directly.
     */
    public final IBinder binder;

    public BinderWrapper2(IBinder ibinder)
    {
        binder = ibinder;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }
}
