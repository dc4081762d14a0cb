/*
 * Resolves the connectivity manager Stub's static asInterface(IBinder) method once, at class load,
 * for reflective use.
 */
package app.hook;

import android.os.IBinder;

public abstract class ConnectivityManagerStub {
    @ClassRef(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(ConnectivityManagerStub.class, "android.net.IConnectivityManager$Stub");
    }
}
