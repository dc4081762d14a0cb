package app.hook;

public final class DeviceIdentifiersService extends BaseServiceStub {
    public DeviceIdentifiersService() {
        super(DeviceIdentifiersPolicyStub.asInterfaceRef);
    }

    @Override
    public final void registerMethods() {
        this.replaceMethod("getSerialForPackage", new SdkAwareHook());
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "device_identifiers";
    }
}
