package app.hook;

/**
 * Hooks the "phone" service (ITelephony): the call state and the phone number answer as the
 * framework does for a caller without the phone permissions.
 */
public final class TelephonyService extends BaseServiceStub {
    public TelephonyService() {
        super(TelephonyStubHolder.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "phone";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getCallStateForSubscription", new PhonePermissionHook());
        replaceMethod("getLine1NumberForDisplay", new PhonePermissionHook2());
    }
}
