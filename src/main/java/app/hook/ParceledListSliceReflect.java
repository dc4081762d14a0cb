package app.hook;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles onto the hidden android.content.pm.ParceledListSlice, the list type many
 * system service calls return.
 */
public abstract class ParceledListSliceReflect {
    public static Class parceledListClass;

    @ClassRef(name = "", value = List.class)
    public static ReflectedConstructor constructor;

    @ClassRef(name = "getList", value = {})
    public static ReflectMethodWrapper getListMethod;

    static {
        // getList is declared on the base class; each binding keeps what the other one bound.
        ReflectionHelper.bindStaticFieldsByName(ParceledListSliceReflect.class, "android.content.pm.BaseParceledListSlice");
        parceledListClass = ReflectionHelper.bindStaticFieldsByName(ParceledListSliceReflect.class, "android.content.pm.ParceledListSlice");
    }

    public static boolean isParceledListSlice(Class type) {
        return parceledListClass != null && parceledListClass.isAssignableFrom(type);
    }

    public static Object newParceledListSlice(List list) {
        return constructor.newInstanceOrNull(new Object[]{list});
    }

    public static List getList(Object slice) {
        return (List) getListMethod.invokeMethod(slice, new Object[0]);
    }

    // A list becomes a slice for a method returning one, and a slice a list for a method returning
    // List; any other value is returned as it is.
    public static Object adaptToMethod(Object value, Method method) {
        Class type = method.getReturnType();
        if (value instanceof List && isParceledListSlice(type)) {
            return newParceledListSlice((List) value);
        }
        if (value != null && isParceledListSlice(value.getClass()) && List.class.isAssignableFrom(type)) {
            return getList(value);
        }
        return value;
    }
}
