/*
 * Reads the hidden mTarget field of an IntentSender through an accessor bound by reflection. It
 * returns null when that field could not be bound.
 */
package app.hook;

import android.content.IntentSender;
import android.os.IInterface;

public abstract class IntentSenderAccessor {
    @FieldAlias(name = "mTarget")
    private static FieldAccessor target;

    static {
        ReflectionHelper.bindStaticFieldsByName(IntentSenderAccessor.class, IntentSender.class.getName());
    }

    public static IInterface getTarget(IntentSender sender) {
        if (target != null) {
            return (IInterface) target.get(sender);
        }
        return null;
    }
}
