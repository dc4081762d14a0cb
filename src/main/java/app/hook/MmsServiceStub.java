package app.hook;

import android.os.IBinder;

public abstract class MmsServiceStub {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(MmsServiceStub.class, "com.android.internal.telephony.IMms$Stub");
    }
}
