/*
 * Swaps the service interface held by an AccountManager instance by writing its mService field
 * reflectively. The write is skipped when that field could not be bound.
 */
package app.hook;

import android.accounts.AccountManager;
import android.os.IInterface;

public abstract class AccountManagerServiceAccessor {
    @FieldAlias(name = "mService")
    private static FieldAccessor mServiceField;

    static {
        ReflectionHelper.bindStaticFieldsByName(AccountManagerServiceAccessor.class, AccountManager.class.getName());
    }

    public static void callService(Object obj, IInterface iInterface) {
        FieldAccessor fieldAccessor = mServiceField;
        if (fieldAccessor != null) {
            fieldAccessor.set(obj, iInterface);
        }
    }
}
