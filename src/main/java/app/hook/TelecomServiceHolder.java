/*
 * Binds the static asInterface by reflection, when this class loads, to the telecom service stub's
 * asInterface(IBinder).
 */
package app.hook;

import android.os.IBinder;

public abstract class TelecomServiceHolder {
    static {
        ReflectionHelper.bindStaticFieldsByName(TelecomServiceHolder.class, "com.android.internal.telecom.ITelecomService$Stub");
    }

    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;
}
