package app.hook;

/**
 * Hooks the "telecom" service (ITelecomService): from Android 12 the call state is 0 (idle) for a
 * caller without READ_PHONE_STATE.
 */
public final class TelecomService extends BaseServiceStub {
    public TelecomService() {
        super(TelecomServiceHolder.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "telecom";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getCallStateUsingPackage", new PhoneStatePermissionHandler());
    }
}
