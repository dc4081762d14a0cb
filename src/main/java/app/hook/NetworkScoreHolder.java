package app.hook;

import android.os.IBinder;

public abstract class NetworkScoreHolder
{
    @TargetMethod(name="asInterface", value= IBinder.class)
    public static MethodRef asInterfaceMethod;

    /**
     * Binds asInterfaceMethod to the INetworkScoreService stub method when the class loads.
     */
    static
    {
        ReflectUtil.bindStaticFieldsByName(NetworkScoreHolder.class, "android.net.INetworkScoreService$Stub");
    }
}
