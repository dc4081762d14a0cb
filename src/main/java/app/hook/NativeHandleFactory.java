package app.hook;

import java.io.File;

/**
 * NativeLibraryHelper.Handle.create(File): opens a package's APKs for native-library copying.
 */
public abstract class NativeHandleFactory {
    @ClassRef(name = "create", value = {File.class})
    public static MethodInvoker createHandle;

    static {
        ReflectionHelper.bindStaticFieldsByName(NativeHandleFactory.class, "com.android.internal.content.NativeLibraryHelper$Handle");
    }
}
