package app.hook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps one reflective call. The original method runs at most once, and only if nothing replied
 * first.
 */
public final class ReflectiveInvocation extends CallbackRequest {
    /**
     * Sentinel that tells "not yet set" apart from a real null result. getData() maps it to null.
     */
    public static final Object NO_RESULT = new Object();
    public final Object[] args;
    public Exception exception;
    public boolean invoked;
    public final Method method;
    public Object result = NO_RESULT;
    public final Object target;

    public ReflectiveInvocation(Object obj, Method method, Object[] objArr) {
        this.target = obj;
        this.method = method;
        this.args = objArr;
    }

    /**
     * Returns the index of the first parameter of exactly this class, or -1 when none matches.
     */
    @Override
    public final int countOf(Class cls) {
        Class[] parameterTypes = this.method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (parameterTypes[i] == cls) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs the original method if it has not run yet, then rethrows any stored exception before
     * returning the result.
     */
    @Override
    public final Object getData() {
        if (!this.invoked) {
            isCancelled();
        }
        Exception exc = this.exception;
        if (exc != null) {
            throw sneakyThrow(exc);
        }
        Object obj = this.result;
        if (obj != NO_RESULT) {
            return obj;
        }
        return null;
    }

    /**
     * Only an Exception thrown by the target is stored; any other reflective failure is wrapped in
     * a SecurityException. Returns true when no exception is stored.
     */
    @Override
    public final boolean isCancelled() {
        if (!this.invoked) {
            this.invoked = true;
            try {
                this.result = this.method.invoke(this.target, this.args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Exception) {
                    this.exception = (Exception) e.getTargetException();
                }
            } catch (Throwable th) {
                this.exception = new SecurityException(th);
            }
        }
        return this.exception == null;
    }

    /**
     * Marks the call done, so a later getData() returns this value without running the original
     * method.
     */
    @Override
    public final void reply(Object obj) {
        this.exception = null;
        this.invoked = true;
        this.result = obj;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
