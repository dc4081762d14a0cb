package app.hook;

import android.os.IBinder;

public abstract class TelephonyStubHolder {
    /**
     * Binds ITelephony.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(TelephonyStubHolder.class, "com.android.internal.telephony.ITelephony$Stub");
    }
}
