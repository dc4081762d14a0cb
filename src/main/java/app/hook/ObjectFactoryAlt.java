package app.hook;

/**
 * Makes the one ActivityServiceImpl (ActivityServiceImpl.SINGLETON).
 */
public final class ObjectFactoryAlt extends LazyValue {
    @Override
    public final Object create() {
        return new ActivityServiceImpl();
    }
}
