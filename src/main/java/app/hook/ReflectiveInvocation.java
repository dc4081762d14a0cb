/*
 * Holds one intercepted call (its target, method and arguments) and lets hooks either answer it or
 * run the real method once. reply stores an answer and marks the call invoked, which keeps
 * isCancelled from invoking the method. isCancelled runs the method at most once and records its
 * result or exception. getData triggers that run if needed, then rethrows the recorded exception
 * or returns the result. Static helpers rewrite package or user-id arguments, or fill in a zero
 * return value.
 */
package app.hook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocation extends CallbackRequest {
    /**
     * Sentinel that separates "no value stored" from a real null result; getData reports it as
     * null.
     */
    public static final Object NO_RESULT = new Object();
    public final Object[] args;
    public Exception exception;
    /**
     * Set before the real call, so a failing call is never run a second time.
     */
    public boolean invoked;
    public final Method method;
    public Object result = NO_RESULT;
    public final Object target;

    public ReflectiveInvocation(Object obj, Method method, Object[] objArr) {
        this.target = obj;
        this.method = method;
        this.args = objArr;
    }

    @Override
    public final int countOf(Class cls) {
        // Returns the index of the first parameter whose declared type is exactly cls, or -1; for
        // (String, int, Bundle) and Bundle.class it returns 2, and a subclass of Bundle would not
        // match.
        Class[] parameterTypes = this.method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (parameterTypes[i] == cls) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object getData() {
        if (!this.invoked) {
            // Runs the real method if no hook has replied; its boolean is ignored because the
            // exception field is checked right after.
            isCancelled();
        }
        Exception exc = this.exception;
        if (exc != null) {
            // sneakyThrow lets a checked exception from the target escape without a throws clause;
            // the return type exists only so this can be written as a throw.
            throw sneakyThrow(exc);
        }
        Object obj = this.result;
        if (obj != NO_RESULT) {
            return obj;
        }
        return null;
    }

    @Override
    public final boolean isCancelled() {
        // Later calls only report the stored outcome without invoking again.
        if (!this.invoked) {
            this.invoked = true;
            try {
                this.result = this.method.invoke(this.target, this.args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Exception) {
                    this.exception = (Exception) e.getTargetException();
                }
            } catch (Throwable th) {
                // Other failures, such as IllegalAccessException, are wrapped in a
                // SecurityException, which getData then throws.
                this.exception = new SecurityException(th);
            }
        }
        return this.exception == null;
    }

    @Override
    public final void reply(Object obj) {
        // Clearing the exception lets a hook override a failed real call with its own answer.
        this.exception = null;
        this.invoked = true;
        this.result = obj;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * Clone processes run under the host's uid, so a system service accepts only the host's own
     * package name: String arguments naming the clone's package are replaced with it. With all
     * false only the first match is replaced.
     */
    public static void replaceCallerArgsChecked(Object[] args, boolean all) {
        if (args != null) {
            replaceCallerArgs(args, all);
        }
    }

    public static void replaceCallerArgs(Object[] args, boolean all) {
        AppEnvironment env = AppEnvironment.getInstance();
        String clonePackage = env.getEffectivePackageName();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String && args[i].equals(clonePackage)) {
                args[i] = env.getOwnPackageName();
                // With clone package p and host package h, the args (p, 5, p) become (h, 5, p)
                // when all is false.
                if (!all) {
                    return;
                }
            }
        }
    }

    public static void replacePackageArgs(Object[] args) {
        // Replaces every occurrence, not just the first one.
        replaceCallerArgsChecked(args, true);
    }

    // The user id argument at index becomes this process's real user id.
    public static void replaceUidArg(int index, Object[] args) {
        // An index out of range or a slot that is not an Integer leaves the array unchanged.
        if (args != null && index < args.length && args[index] instanceof Integer) {
            args[index] = UserHandleCompat.myUserId();
        }
    }

    // Answers the call with the zero value of its return type, without running it.
    public static void fillDefaultReturn(CallbackRequest request) {
        // The return type comes from the hooked method, so request must be a ReflectiveInvocation
        // or this cast fails.
        Class type = ((ReflectiveInvocation) request).method.getReturnType();
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type == int.class) {
            value = 0;
        } else if (type == long.class) {
            value = 0L;
        } else if (type == float.class) {
            value = 0f;
        } else if (type == double.class) {
            value = 0d;
        } else if (type == byte.class) {
            value = (byte) 0;
        } else if (type == short.class) {
            value = (short) 0;
        } else if (type == char.class) {
            value = (char) 0;
        }
        // Void and reference types get null; a method returning int, for example, is answered with
        // Integer 0.
        request.reply(value);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
