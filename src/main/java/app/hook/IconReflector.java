package app.hook;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/**
 * Hidden fields of Icon, bound by name when the class loads. For a resource icon mObj1 holds its
 * Resources, mString1 its package and mInt1 its id; for a bitmap icon mObj1 holds the bitmap.
 */
public abstract class IconReflector {
    @FieldAlias(name = "mType")
    private static FieldAccessor type;
    @FieldAlias(name = "mObj1")
    private static FieldAccessor obj1;
    @FieldAlias(name = "mString1")
    private static FieldAccessor string1;
    @FieldAlias(name = "mInt1")
    private static FieldAccessor int1;

    static {
        ReflectionHelper.bindStaticFields(IconReflector.class, Icon.class);
    }

    /**
     * -1 when the field could not be bound.
     */
    public static int getIconType(Icon icon) {
        Object value = type != null ? type.get(icon) : null;
        return value instanceof Integer ? (Integer) value : -1;
    }

    public static void setIconResources(Icon icon, Resources resources) {
        if (obj1 != null) {
            obj1.set(icon, resources);
        }
    }

    public static void setIconPackage(Icon icon, String packageName) {
        if (string1 != null) {
            string1.set(icon, packageName);
        }
    }

    public static void setIconBitmap(Icon icon, Bitmap bitmap) {
        if (obj1 != null) {
            obj1.set(icon, bitmap);
        }
    }

    /**
     * Turns the icon into a bitmap icon (Icon.TYPE_BITMAP) and drops its resource id.
     */
    public static void resetIcon(Icon icon) {
        if (type != null) {
            type.set(icon, 1);
        }
        if (int1 != null) {
            int1.set(icon, 0);
        }
    }
}
