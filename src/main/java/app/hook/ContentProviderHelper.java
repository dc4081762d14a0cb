package app.hook;

import android.content.ContentProviderClient;
import android.os.IInterface;

/**
 * Reads the binder interface held inside a ContentProviderClient.
 */
public abstract class ContentProviderHelper {

    @FieldAlias(name = "mContentProvider")
    private static FieldAccessor contentProviderField;

    static {
        ReflectionHelper.bindStaticFieldsByName(ContentProviderHelper.class, ContentProviderClient.class.getName());
    }

    /**
     * Returns null if the field could not be bound.
     */
    public static IInterface getProviderBinder(ContentProviderClient client) {
        return contentProviderField != null ?
                (IInterface) contentProviderField.get(client) :
                null;
    }
}
