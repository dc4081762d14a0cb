/*
 * Three static maps keyed by service name hold binders, interfaces and proxies. Each put method
 * takes the object first and the name second, and overwrites any earlier entry for that name.
 */
package app.hook;

import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;

public abstract class ServiceRegistry {
    public static final HashMap interfaceMap = new HashMap(3);
    public static final HashMap binderMap = new HashMap(3);
    public static final HashMap proxyMap = new HashMap(3);

    public static void putBinder(IBinder iBinder, String str) {
        binderMap.put(str, iBinder);
    }

    public static void putInterface(IInterface iInterface, String str) {
        interfaceMap.put(str, iInterface);
    }

    public static void putProxy(IInterface iInterface, String str) {
        proxyMap.put(str, iInterface);
    }
}
