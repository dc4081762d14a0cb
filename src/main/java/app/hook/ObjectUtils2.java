package app.hook;

import java.util.Collection;

/**
 * Argument and collection helpers of the hooks.
 */
public final class ObjectUtils2 {
    private ObjectUtils2() {
    }

    // Index of the first argument from 'from' on that is an instance of type, or -1.
    public static int indexOfInstance(Object[] args, Class type, int from) {
        if (args != null) {
            for (int i = from; i < args.length; i++) {
                if (type.isInstance(args[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfInstance(Object[] args, Class type) {
        if (args != null) {
            for (int i = args.length - 1; i >= 0; i--) {
                if (type.isInstance(args[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    // A boxed int or long (flags are either, by API level) as a long; anything else is 0.
    public static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
