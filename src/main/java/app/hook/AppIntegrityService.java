/*
 * Hooks the system service named app_integrity. getCurrentRuleSetProvider is replaced by a
 * NoOpHook, and any call that reaches onTransact has a default return value filled in by
 * fillDefaultReturn.
 */
package app.hook;

public final class AppIntegrityService extends BaseServiceStub {
    @Override
    public final boolean isNativeStub() {
        return true;
    }

    public AppIntegrityService() {
        super(AppIntegrityManagerStubRef.asInterfaceRef, 0);
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getCurrentRuleSetProvider", new NoOpHook());
    }

    @Override
    public final void onTransact(ReflectiveInvocation call) {
        ReflectiveInvocation.fillDefaultReturn(call);
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "app_integrity";
    }
}
