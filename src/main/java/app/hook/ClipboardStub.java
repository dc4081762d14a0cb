package app.hook;

import android.os.IBinder;

public abstract class ClipboardStub {
    /**
     * Binds IClipboard.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(ClipboardStub.class, "android.content.IClipboard$Stub");
    }
}
