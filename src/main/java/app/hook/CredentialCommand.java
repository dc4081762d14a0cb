/*
 * Stub for the "credential" service, built on CredentialManagerStubRef.asInterfaceRef, that passes
 * each intercepted call's arguments to replaceCallerArgsChecked with true.
 */
package app.hook;

public final class CredentialCommand extends BaseServiceStub {
    @Override
    public final void onTransact(ReflectiveInvocation hookArgs) {
        ReflectiveInvocation.replaceCallerArgsChecked(hookArgs.args, true);
    }

    public CredentialCommand() {
        super(CredentialManagerStubRef.asInterfaceRef);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final String getServiceName() {
        return "credential";
    }
}
