/*
 * Creates android.app.ServiceStartArgs through its (boolean, int, int, Intent) constructor, which
 * is bound by reflection at class load. Returns null when the constructor was not found or
 * construction failed.
 */
package app.hook;

import android.content.Intent;

public abstract class ServiceStartArgsRef {
   @ClassRef(
      name = "",
      value = {boolean.class, int.class, int.class, Intent.class}
   )
   private static ReflectedConstructor constructor;

   static {
      ReflectionHelper.bindStaticFieldsByName(ServiceStartArgsRef.class, "android.app.ServiceStartArgs");
   }

   public static Object newServiceStartArgs(boolean taskRemoved, int startId, int flags, Intent intent) {
      ReflectedConstructor ctor = constructor;
      if (ctor != null) {
         return ctor.newInstanceOrNull(new Object[]{taskRemoved, startId, flags, intent});
      }

      return null;
   }
}
