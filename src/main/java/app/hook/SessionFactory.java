/*
 * Supplies a new HookHolder as the value this lazy holder creates.
 */
package app.hook;

public final class SessionFactory extends LazyValue {
    @Override
    public final Object create() {
        return new HookHolder();
    }
}
