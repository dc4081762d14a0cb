/*
 * Reads and writes fields of RemoteViews reflection actions. At class load the alias fields are
 * bound against RemoteViews.ReflectionAction and the bound class is kept. Type, view id and method
 * name try this class's own accessor first, then fall back to RemoteViewsReflectionAction or
 * RemoteViewsActionRef, with the plain name tried before the m-prefixed one. The value tries
 * value, then mValue. When nothing is bound, the setters do nothing and the getters return -1 or
 * null.
 */
package app.hook;

public abstract class RemoteViewsReflectionHelper {
    public static final Class reflectionActionClass;
    @FieldAlias(name = "mValue")
    private static FieldAccessor mValueField;
    @FieldAlias(name = "methodName")
    private static FieldAccessor methodNameField;
    @FieldAlias(name = "type")
    private static FieldAccessor typeField;
    @FieldAlias(name = "value")
    private static FieldAccessor valueField;
    @FieldAlias(name = "viewId")
    private static FieldAccessor viewIdField;

    public static void setActionType(Object obj) {
        // The first type field found receives the boxed value 9; if none is found, the object is
        // left unchanged.
        Integer type = 9;
        if (typeField != null) {
            typeField.set(obj, type);
        } else {
            FieldAccessor reflectionActionType = RemoteViewsReflectionAction.getType();
            if (reflectionActionType == null) {
                reflectionActionType = RemoteViewsReflectionAction.getMType();
                if (reflectionActionType == null) {
                    return;
                }
            }
            reflectionActionType.set(obj, type);
        }
    }

    /**
     * Returns -1 when no type field can be bound.
     */
    public static int getActionType(Object obj) {
        // The lookup goes through typeField, then getType, then getMType, and the first non-null
        // accessor is read and unboxed.
        if (typeField != null) {
            return ((Integer) typeField.get(obj)).intValue();
        }
        FieldAccessor reflectionActionType = RemoteViewsReflectionAction.getType();
        if (reflectionActionType != null) {
            return ((Integer) reflectionActionType.get(obj)).intValue();
        }
        FieldAccessor reflectionActionMType = RemoteViewsReflectionAction.getMType();
        if (reflectionActionMType != null) {
            return ((Integer) reflectionActionMType.get(obj)).intValue();
        }
        return -1;
    }

    public static int getViewIdFromField(Object obj) {
        if (viewIdField != null) {
            return ((Integer) viewIdField.get(obj)).intValue();
        }
        // The view id comes from the viewId alias first, then from RemoteViewsActionRef's viewId
        // and mViewId accessors in that order.
        FieldAccessor remoteViewActionViewId = RemoteViewsActionRef.getViewIdField();
        if (remoteViewActionViewId == null) {
            remoteViewActionViewId = RemoteViewsActionRef.getMViewIdField();
            if (remoteViewActionViewId == null) {
                return -1;
            }
        }
        return ((Integer) remoteViewActionViewId.get(obj)).intValue();
    }

    public static String getMethodName(Object obj) {
        if (methodNameField != null) {
            return (String) methodNameField.get(obj);
        }
        // When neither the own alias nor either fallback accessor is bound, the method name is
        // null.
        FieldAccessor reflectionActionMethodName = RemoteViewsReflectionAction.getMethodName();
        if (reflectionActionMethodName == null) {
            reflectionActionMethodName = RemoteViewsReflectionAction.getMMethodName();
            if (reflectionActionMethodName == null) {
                return null;
            }
        }
        return (String) reflectionActionMethodName.get(obj);
    }

    public static void setStringArg(Object obj, String str) {
        FieldAccessor fieldAccessor;
        // The value alias is preferred over mValue, and the string is stored as the action's
        // argument object.
        if (valueField != null) {
            fieldAccessor = valueField;
        } else {
            fieldAccessor = mValueField;
            if (fieldAccessor == null) {
                return;
            }
        }
        fieldAccessor.set(obj, str);
    }

    /**
     * Reads the same field that setStringArg writes, in the same order, so null here can also mean
     * neither field was bound.
     */
    public static Object getArg(Object obj) {
        if (valueField != null) {
            return valueField.get(obj);
        }
        if (mValueField != null) {
            return mValueField.get(obj);
        }
        return null;
    }

    static {
        // The class returned by the bind call is kept as the public class reference, and the same
        // call fills the alias fields.
        reflectionActionClass = ReflectionHelper.bindStaticFieldsByName(RemoteViewsReflectionHelper.class, "android.widget.RemoteViews$ReflectionAction");
    }
}
