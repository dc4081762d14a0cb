/*
 * create returns a new InstrumentationHook2 instance each time it is called.
 */
package app.hook;

public final class LazyHookFactory extends LazyValue {
    @Override // app.hook.LazyValue
    public final Object create() {
        return new InstrumentationHook2();
    }
}
