package app.hook;

/**
 * Makes the one JobServiceEngine (JobServiceEngine.instance).
 */
public final class ObjectFactory2 extends LazyValue {
    @Override
    public final Object create() {
        return new JobServiceEngine();
    }
}
