/*
 * Service stub for "auth", built on the AuthServiceHelper asInterface handle. Each transaction has
 * its caller arguments replaced through replaceCallerArgsChecked, and no individual methods are
 * registered.
 */
package app.hook;

public final class AuthServiceHandler extends BaseServiceStub {
    public AuthServiceHandler() {
        super(AuthServiceHelper.asInterfaceMethod);
    }

    @Override
    public void onTransact(ReflectiveInvocation call) {
        ReflectiveInvocation.replaceCallerArgsChecked(call.args, true);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    public String getServiceName() {
        return "auth";
    }

    @Override
    public void registerMethods() {
    }
}
