package app.hook;

import android.os.IBinder;

public abstract class BackupManagerStubs {
    /**
     * Bound to IBackupManager$Stub.asInterface(IBinder) when this class is first loaded.
     */
    @MethodAlias(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterface;

    static {
        ReflectionBinder.bindStaticFieldsByName(BackupManagerStubs.class, "android.app.backup.IBackupManager$Stub");
    }
}
