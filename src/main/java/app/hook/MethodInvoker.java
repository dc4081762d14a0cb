package app.hook;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MethodInvoker {
    public final Method method;

    public MethodInvoker(Class clazz, Field field) throws ClassNotFoundException, NoSuchMethodException {
        Pair<String, Class[]> sig = ReflectionHelper.resolveAnnotatedMethod(field);
        method = clazz.getDeclaredMethod(sig.first, sig.second);
        method.setAccessible(true);
    }

    public final Object invokeOrThrow(Object[] args) {
        try {
            return method.invoke(null, args);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public final Object invokeQuietly(Object[] args) {
        try {
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }

}
