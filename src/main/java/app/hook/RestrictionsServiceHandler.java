/*
 * Wraps the "restrictions" service binder through the restrictions manager asInterface stub. Three
 * methods get a DefaultHook, and calls handed to onTransact have their caller arguments rewritten
 * via replaceCallerArgsChecked.
 */
package app.hook;

public final class RestrictionsServiceHandler extends BaseServiceStub {
    @Override
    public final void onTransact(ReflectiveInvocation reflectiveCall2) {
        ReflectiveInvocation.replaceCallerArgsChecked(reflectiveCall2.args, true);
    }

    public RestrictionsServiceHandler() {
        super(RestrictionsManagerStubs.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void registerMethods() {
        // Hooks are bound by method name, so each string must match the service interface's method
        // name exactly.
        replaceMethod("getApplicationRestrictions", new DefaultHook());
        replaceMethod("notifyPermissionResponse", new DefaultHook());
        replaceMethod("requestPermission", new DefaultHook());
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "restrictions";
    }
}
