/*
 * Reads a TextView's mSingleLine field through reflection; isSingleLine returns the field's
 * boolean value, or false when the accessor could not be bound.
 */
package app.hook;

import android.widget.TextView;

public abstract class TextViewReflection {
    static {
        ReflectionHelper.bindStaticFields(TextViewReflection.class, TextView.class);
    }

    @FieldAlias(name = "mSingleLine")
    private static FieldAccessor singleLineField;

    public static boolean isSingleLine(TextView textView) {
        FieldAccessor fieldAccessor = singleLineField;
        if (fieldAccessor != null) {
            return (Boolean) fieldAccessor.get(textView);
        }
        return false;
    }
}
