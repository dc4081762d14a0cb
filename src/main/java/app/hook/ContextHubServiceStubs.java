/*
 * Binds asInterface to IContextHubService$Stub.asInterface(IBinder) when this class is
 * initialized.
 */
package app.hook;

import android.os.IBinder;

public abstract class ContextHubServiceStubs {
   @ClassRef(
      name = "asInterface",
      value = {IBinder.class}
   )
   public static MethodInvoker asInterface;

   static {
      ReflectionHelper.bindStaticFieldsByName(ContextHubServiceStubs.class, "android.hardware.location.IContextHubService$Stub");
   }
}
