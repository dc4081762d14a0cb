/*
 * Binds asInterfaceMethod reflectively to the asInterface method of a named clipboard service stub
 * class, with IBinder given in its annotation.
 */
package app.hook;

import android.os.IBinder;

public abstract class ClipboardStubAccessor {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(ClipboardStubAccessor.class, "android.sec.clipboard.IClipboardService$Stub");
    }
}
