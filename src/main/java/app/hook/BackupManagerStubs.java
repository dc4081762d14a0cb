/*
 * Binds asInterface to IBackupManager$Stub.asInterface(IBinder) once, when this class is first
 * initialized.
 */
package app.hook;

import android.os.IBinder;

public abstract class BackupManagerStubs {
    @ClassRef(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(BackupManagerStubs.class, "android.app.backup.IBackupManager$Stub");
    }
}
