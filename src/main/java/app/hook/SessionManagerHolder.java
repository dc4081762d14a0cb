package app.hook;

import android.os.IBinder;

public abstract class SessionManagerHolder
{
    @TargetMethod(name="asInterface", value= IBinder.class)
    public static MethodRef asInterfaceMethod;

    /**
     * Binds asInterfaceMethod to the ISessionManager stub method when the class loads.
     */
    static
    {
        ReflectUtil.bindStaticFieldsByName(SessionManagerHolder.class, "android.media.session.ISessionManager$Stub");
    }
}
