package app.hook;

/**
 * Proxy for the "crossprofileapps" system service.
 */
public final class CrossProfileAppsService extends BaseServiceStub {

    public CrossProfileAppsService() {
        super(CrossProfileAppsStub.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void onTransact(ReflectiveInvocation call) {
        // Rewrites caller identity arguments before every call reaches the real service.
        ReflectiveInvocation.replaceCallerArgsChecked(call.args, true);
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "crossprofileapps";
    }
}
