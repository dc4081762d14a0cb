/*
 * Binds the static asInterface(IBinder) method of IPhoneSubInfo$Stub, by reflection, into
 * asInterface.
 */
package app.hook;

import android.os.IBinder;

public abstract class PhoneSubInfoStubHolder {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(PhoneSubInfoStubHolder.class, "com.android.internal.telephony.IPhoneSubInfo$Stub");
    }
}
