package app.hook;

import android.os.IBinder;

public abstract class CrossProfileAppsStub {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(CrossProfileAppsStub.class, "android.content.pm.ICrossProfileApps$Stub");
    }
}
