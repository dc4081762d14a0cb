/*
 * Holds a reflective handle to asInterface on the network-score service stub class, bound by name
 * when the class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class NetworkScoreHolder
{
    @ClassRef(name="asInterface", value= IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(NetworkScoreHolder.class, "android.net.INetworkScoreService$Stub");
    }
}
