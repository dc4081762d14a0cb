package app.hook;

/**
 * Holds the one VirtualUserRegistry.
 */
public final class SingletonHolder extends LazyValue {
    @Override
    public final Object create() {
        return new VirtualUserRegistry();
    }

    public final Object getInstance() {
        return get();
    }
}
