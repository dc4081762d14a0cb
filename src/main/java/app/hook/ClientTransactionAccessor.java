/*
 * Reads the callback list and activity token from an
 * android.app.servertransaction.ClientTransaction through reflectively bound zero-argument
 * methods. getCallbacks also covers platforms that expose the items through getTransactionItems
 * instead. Both getters return null when nothing usable could be bound.
 */
package app.hook;

import android.os.IBinder;

import java.util.List;

public abstract class ClientTransactionAccessor {
    @ClassRef(name = "getCallbacks", value = {})
    private static ReflectMethodWrapper callbacksField;
    @ClassRef(name = "getActivityToken", value = {})
    private static ReflectMethodWrapper activityTokenField;
    @ClassRef(name = "getTransactionItems", value = {})
    private static ReflectMethodWrapper transactionItemsField;

    static {
        ReflectionHelper.bindStaticFieldsByName(ClientTransactionAccessor.class, "android.app.servertransaction.ClientTransaction");
    }

    public static List getCallbacks(Object instance) {
        List list = null;
        ReflectMethodWrapper callbacksMethod = callbacksField;
        if (callbacksMethod != null) {
            // Null is passed as the argument array because the bound methods take no parameters.
            list = (List) callbacksMethod.invokeMethod(instance, null);
        }
        if (list == null) {
            // Falls back to getTransactionItems when getCallbacks is missing or returns null
            ReflectMethodWrapper itemsMethod = transactionItemsField;
            // This yields null when neither method is available, so callers must handle a missing
            // list.
            return itemsMethod != null ? (List) itemsMethod.invokeMethod(instance, null) : list;
        }
        return list;
    }

    public static IBinder getActivityToken(Object obj) {
        ReflectMethodWrapper reflectMethodWrapper = ClientTransactionAccessor.activityTokenField;
        return reflectMethodWrapper != null ? (IBinder) reflectMethodWrapper.invokeMethod(obj, null) : null;
    }
}
