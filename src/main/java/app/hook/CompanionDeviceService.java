/*
 * Stub for the system service named "companiondevice": registerMethods sends hasNotificationAccess
 * to a ComponentPackageClearer, and onTransact rewrites package arguments in place in the call's
 * argument array. isNativeStub reports true to the base class.
 */
package app.hook;

public final class CompanionDeviceService extends BaseServiceStub {
    public static final int DEFAULT_VALUE = 0;

    public CompanionDeviceService() {
        super(CompanionDeviceHolder.asInterfaceMethod);
    }

    @Override
    public final String getServiceName() {
        return "companiondevice";
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void registerMethods() {
        replaceMethod("hasNotificationAccess", new ComponentPackageClearer());
    }

    @Override
    public final void onTransact(ReflectiveInvocation method) {
        ReflectiveInvocation.replacePackageArgs(method.args);
    }
}
