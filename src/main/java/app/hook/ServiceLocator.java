package app.hook;

/**
 * A clone process's link to the hub's device-identity records (PackageChecker, the
 * ILDeviceInfoManager client); VirtualAppConfig sets it.
 */
public final class ServiceLocator {
    private static final RecordFactory HOLDER = new RecordFactory();
    public PackageChecker resolver;

    public static ServiceLocator getInstance() {
        return (ServiceLocator) HOLDER.get();
    }

    /**
     * The device identity the hub keeps for this clone and virtual user, or null if it cannot
     * answer.
     */
    public final DeviceInfo resolveService() {
        AppEnvironment env = AppEnvironment.getInstance();
        try {
            return resolver.getRecord(env.getRemoteMode(), env.getEffectivePackageName());
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
            return null;
        }
    }
}
