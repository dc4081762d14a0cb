package app.hook;

import android.view.inputmethod.InputMethodManager;

/**
 * Reflective access to InputMethodManager's static sInstance field
 */
public abstract class InputMethodHook {
    @FieldAlias(name = "sInstance")
    private static StaticFieldAccessor sInstance;

    static {
        ReflectionHelper.bindStaticFieldsByName(InputMethodHook.class, InputMethodManager.class.getName());
    }

    public static void resetInstance() {
        // sInstance is null when the field could not be bound. The reset is then skipped.
        if (sInstance != null) {
            sInstance.set(null);
        }
    }
}
