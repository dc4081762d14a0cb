/*
 * Binds the static sServiceCache field of IInputMethodManagerGlobalInvoker when this class loads;
 * setServiceCache stores the given interface there and does nothing if the field was not found.
 */
package app.hook;

import android.os.IInterface;

public abstract class InputMethodManagerInvoker {
    @FieldAlias(name = "sServiceCache")
    private static StaticFieldAccessor sServiceCache;

    public static void setServiceCache(IInterface im) {
        if (sServiceCache != null) {
            sServiceCache.set(im);
        }
    }

    static {
        ReflectionHelper.bindStaticFieldsByName(InputMethodManagerInvoker.class, "android.view.inputmethod.IInputMethodManagerGlobalInvoker");
    }
}
