package app.hook;

import android.os.IBinder;

public abstract class WifiScannerStub {
    /**
     * Binds IWifiScanner.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(WifiScannerStub.class, "android.net.wifi.IWifiScanner$Stub");
    }
}
