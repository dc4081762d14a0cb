package app.hook;

import android.os.IBinder;

public abstract class GameManagerRef {
    /**
     * Binds IGameManagerService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker STUB;

    static {
        ReflectionHelper.bindStaticFieldsByName(GameManagerRef.class, "android.app.IGameManagerService$Stub");
    }
}
