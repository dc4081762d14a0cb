package app.hook;

/**
 * Hooks the "tethering" service (ITetheringConnector): isTetheringSupported answers 3
 * (TETHER_ERROR_UNSUPPORTED) to its result listener.
 */
public final class TetheringService extends BaseServiceStub {
    public TetheringService() {
        super(TetheringStubHook.asInterfaceHook);
    }

    @Override
    public final String getServiceName() {
        return "tethering";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("isTetheringSupported", new ResultListenerHandler());
    }
}
