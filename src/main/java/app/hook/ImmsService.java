/*
 * Stub for the "imms" system service. It reports itself as native, and its onTransact rewrites
 * caller arguments in place through the checked replacement, passing true.
 */
package app.hook;

public final class ImmsService extends BaseServiceStub {
    public ImmsService() {
        super(MmsServiceStub.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "imms";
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
    public final void onTransact(ReflectiveInvocation method) {
        ReflectiveInvocation.replaceCallerArgsChecked(method.args, true);
    }
}
