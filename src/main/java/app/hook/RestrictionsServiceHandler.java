package app.hook;

public final class RestrictionsServiceHandler extends BaseServiceStub {
    @Override
    public final void onTransact(ReflectiveCall2 reflectiveCall2) {
        HookArgs.replaceCallerArgsChecked(reflectiveCall2.args, true);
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
        putMethod("getApplicationRestrictions", new DefaultHook());
        putMethod("notifyPermissionResponse", new DefaultHook());
        putMethod("requestPermission", new DefaultHook());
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
