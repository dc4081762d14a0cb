/*
 * Hooks the system service named mount. It picks the storage-manager interface lookup on Oreo and
 * above, and the mount-service lookup on older releases. It then binds mkdirs, getVolumeList and,
 * where supported, getAllocatableBytes.
 */
package app.hook;

/**
 * Hook for the storage mount service.
 */
public final class StorageMountService extends BaseServiceStub {
    public static final int SERVICE_ID = 0;

    /**
     * This method is static because it runs inside the super call, before the instance exists.
     */
    public static MethodInvoker pickBackend() {
        return BuildUtils.isOreoOrAbove() ? StorageManagerStubs.asInterface : MountServiceStub.asInterfaceHook;
    }

    public StorageMountService() {
        super(pickBackend());
    }

    @Override
    public final void registerMethods() {
        replaceMethod("mkdirs", new MkdirsHook());
        replaceMethod("getVolumeList", new DefaultHook());
        if (BuildUtils.isAllocatableSupported()) {
            replaceMethod("getAllocatableBytes", new ClearFlagHook());
        }
    }

    @Override
    public final String getServiceName() {
        return "mount";
    }

    @Override
    public final void execute() {
        super.execute();
    }
}
