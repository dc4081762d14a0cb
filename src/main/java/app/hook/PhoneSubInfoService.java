package app.hook;

/**
 * Hooks the "iphonesubinfo" service (IPhoneSubInfo): the phone number is null for a caller
 * without the phone-number, SMS and phone-state read permissions.
 */
public final class PhoneSubInfoService extends BaseServiceStub {
    public PhoneSubInfoService() {
        super(PhoneSubInfoStubHolder.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "iphonesubinfo";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getLine1NumberForSubscriber", new PhoneStatePermissionHook());
    }
}
