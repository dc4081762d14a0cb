package app.hook;

import android.os.IBinder;

public abstract class AutoFillStub {

    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker autoFillAsInterface;

    // Binds the annotated static fields to methods of the hidden stub class.
    static {
        ReflectionHelper.bindStaticFieldsByName(AutoFillStub.class, "android.view.autofill.IAutoFillManager$Stub");
    }
}
