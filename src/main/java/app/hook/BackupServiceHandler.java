/*
 * Wraps the "backup" service binder through the backup manager asInterface stub and registers no
 * per-method hooks. Calls handed to onTransact are answered with a default return value.
 */
package app.hook;

public final class BackupServiceHandler extends BaseServiceStub {
    public BackupServiceHandler() {
        super(BackupManagerStubs.asInterface);
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "backup";
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void onTransact(ReflectiveInvocation reflectiveCall2) {
        ReflectiveInvocation.fillDefaultReturn(reflectiveCall2);
    }

    @Override
    public final void registerMethods() {
    }
}
