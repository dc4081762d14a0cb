package app.hook;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * An instance method of the target class, named by the holder field's ClassRef annotation.
 */
public final class ReflectMethodWrapper {
    public final Method method;

    public ReflectMethodWrapper(Class clazz, Field field) throws ClassNotFoundException, NoSuchMethodException {
        Pair<String, Class[]> sig = ReflectionHelper.resolveAnnotatedMethod(field);
        method = clazz.getDeclaredMethod(sig.first, sig.second);
        method.setAccessible(true);
    }

    // Any failure, including one thrown by the method itself, returns null.
    public final Object invokeMethod(Object receiver, Object[] args) {
        try {
            return method.invoke(receiver, args);
        } catch (Exception e) {
            return null;
        }
    }
}
