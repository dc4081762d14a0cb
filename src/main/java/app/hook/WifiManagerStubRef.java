/*
 * Binds the static asInterface(IBinder) of android.net.wifi.IWifiManager$Stub at class load and
 * leaves it null when that class is not found.
 */
package app.hook;

import android.os.IBinder;

public abstract class WifiManagerStubRef {
  @ClassRef(name = "asInterface", value = IBinder.class)
  public static MethodInvoker asInterface;
  
  static {
    ReflectionHelper.bindStaticFieldsByName(
        WifiManagerStubRef.class,
        "android.net.wifi.IWifiManager$Stub");
  }
}
