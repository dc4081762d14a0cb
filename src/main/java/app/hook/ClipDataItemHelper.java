/*
 * Binds the mUri field of ClipData.Item when this class loads; setUri writes a new Uri into a
 * given item and does nothing if the field could not be bound.
 */
package app.hook;

import android.net.Uri;

public abstract class ClipDataItemHelper {
    @FieldAlias(name = "mUri")
    private static FieldAccessor mUriField;

    public static void setUri(Object self, Uri value) {
        if (mUriField != null) {
            mUriField.set(self, value);
        }
    }

    static {
        ReflectionHelper.bindStaticFieldsByName(ClipDataItemHelper.class, "android.content.ClipData$Item");
    }
}
