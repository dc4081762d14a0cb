package app.hook;

import android.os.IBinder;

public abstract class NetworkStatsServiceHolder {
    /**
     * Binds INetworkStatsService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker stubAsInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(NetworkStatsServiceHolder.class, "android.net.INetworkStatsService$Stub");
    }
}
