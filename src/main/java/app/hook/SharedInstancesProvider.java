/*
 * Lazy value factory whose create returns a new SharedInstances.
 */
package app.hook;

public final class SharedInstancesProvider extends LazyValue {
    @Override
    public final Object create() {
        return new SharedInstances();
    }
}
