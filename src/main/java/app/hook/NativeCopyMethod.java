package app.hook;

import java.io.File;

/**
 * NativeLibraryHelper.copyNativeBinaries(Handle, File, String): copies a package's native
 * libraries of one ABI into a directory.
 */
public abstract class NativeCopyMethod {
    @ClassRef(name = "copyNativeBinaries", value = {com.android.internal.content.NativeLibraryHelper.Handle.class, File.class, String.class})
    public static MethodInvoker copyNativeBinaries;

    static {
        ReflectionHelper.bindStaticFieldsByName(NativeCopyMethod.class, "com.android.internal.content.NativeLibraryHelper");
    }
}
