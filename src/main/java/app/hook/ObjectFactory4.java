/*
 * Supplies a new NotificationChannelHelper each time create runs.
 */
package app.hook;

public final class ObjectFactory4 extends LazyValue {
    @Override
    public final Object create() {
        return new NotificationChannelHelper();
    }
}
