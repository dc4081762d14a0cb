/*
 * Binds a static invoker for the alarm manager Stub's asInterface method, which takes an IBinder,
 * when this class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class AlarmManagerStubHelper {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceHelper;

    static {
        ReflectionHelper.bindStaticFieldsByName(AlarmManagerStubHelper.class, "android.app.IAlarmManager$Stub");
    }
}
