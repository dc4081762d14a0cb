package app.hook;

import android.os.IBinder;

public abstract class GraphicsStatsStubHolder {
    /**
     * Binds IGraphicsStats.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceStub;

    static {
        ReflectionHelper.bindStaticFieldsByName(GraphicsStatsStubHolder.class, "android.view.IGraphicsStats$Stub");
    }
}
