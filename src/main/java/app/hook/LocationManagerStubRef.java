/*
 * Binds asInterfaceMethod to the static asInterface(IBinder) of ILocationManager$Stub by
 * reflection when the class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class LocationManagerStubRef {
   @ClassRef(
      name = "asInterface",
      value = {IBinder.class}
   )
   public static MethodInvoker asInterfaceMethod;

   static {
      ReflectionHelper.bindStaticFieldsByName(LocationManagerStubRef.class, "android.location.ILocationManager$Stub");
   }
}
