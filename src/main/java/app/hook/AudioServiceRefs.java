package app.hook;

import android.os.IBinder;

public abstract class AudioServiceRefs {
    /**
     * Binds IAudioService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(AudioServiceRefs.class, "android.media.IAudioService$Stub");
    }
}
