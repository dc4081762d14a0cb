/*
 * Holds a reflective handle to asInterface on the media session manager stub class, bound by name
 * at class load.
 */
package app.hook;

import android.os.IBinder;

public abstract class SessionManagerHolder
{
    @ClassRef(name="asInterface", value= IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(SessionManagerHolder.class, "android.media.session.ISessionManager$Stub");
    }
}
