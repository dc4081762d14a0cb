/*
 * Abstract call passed to hook handlers, which read its data, check whether it was cancelled and
 * answer through reply.
 */
package app.hook;

public abstract class CallbackRequest {
    public abstract void reply(Object obj2);
    public abstract boolean isCancelled();
    public abstract Object getData();
    public abstract int countOf(Class<?> cls);

    @Override
    public String toString() {
        return super.toString();
    }
}
