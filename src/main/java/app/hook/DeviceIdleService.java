package app.hook;

/**
 * Proxy for the "deviceidle" system service.
 */
public final class DeviceIdleService extends BaseServiceStub {

    public DeviceIdleService() {
        super(DeviceIdleStub.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void onTransact(ReflectiveInvocation call) {
        // Caller arguments are rewritten on every transaction.
        ReflectiveInvocation.replaceCallerArgsChecked(call.args, true);
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "deviceidle";
    }
}
