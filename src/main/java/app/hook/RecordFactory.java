/*
 * Supplies a new ServiceLocator as the value this lazy holder creates.
 */
package app.hook;

public final class RecordFactory extends LazyValue {
    @Override
    public final Object create() {
        return new ServiceLocator();
    }
}
