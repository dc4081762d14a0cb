/*
 * Hooks the "display" system service with DefaultHook handlers for three methods. After the base
 * setup in execute, it points the global DisplayManager instance at the resulting proxy interface.
 * When no global instance exists, that last step is skipped.
 */
package app.hook;

public final class DisplayHook extends BaseServiceStub {

    public DisplayHook() {
        super(DisplayManagerStub.instance);
    }

    @Override
    public final String getServiceName() {
        return "display";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("createVirtualDisplay", new DefaultHook());
        replaceMethod("getBrightnessEvents", new DefaultHook());
        replaceMethod("setBrightnessConfigurationForUser", new DefaultHook());
    }

    @Override
    public final void execute() {
        super.execute();
        Object obj = DisplayManagerAccess.getGlobalInstance();
        if (obj != null) {
            DisplayManagerAccess.setDisplayManager(obj, serviceHolder.proxyInterface);
        }
    }
}
