/*
 * Reads the activity token from a ClientTransactionItem through a getActivityToken method bound by
 * reflection.
 */
package app.hook;

import android.os.IBinder;

public abstract class ClientTransactionItemHelper {
   @ClassRef(
      name = "getActivityToken",
      value = {}
   )
   private static ReflectMethodWrapper activityTokenGetter;

   static {
      ReflectionHelper.bindStaticFieldsByName(ClientTransactionItemHelper.class, "android.app.servertransaction.ClientTransactionItem");
   }

   public static IBinder getActivityToken(Object item) {
      // Returns null when the method could not be bound, instead of throwing.
      return activityTokenGetter != null ? (IBinder)activityTokenGetter.invokeMethod(item, null) : null;
   }
}
