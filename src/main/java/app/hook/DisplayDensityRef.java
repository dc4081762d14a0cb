/*
 * Reads and writes the static DisplayMetrics.DENSITY_DEVICE field through an accessor bound by
 * name when the class loads. If binding left the accessor null, reads give 0 and writes are
 * ignored.
 */
package app.hook;

import android.util.DisplayMetrics;

public abstract class DisplayDensityRef {
   @FieldAlias(
      name = "DENSITY_DEVICE"
   )
   private static StaticFieldAccessor densityField;

   static {
      ReflectionHelper.bindStaticFieldsByName(DisplayDensityRef.class, DisplayMetrics.class.getName());
   }

   public static int getDensityDevice() {
      StaticFieldAccessor accessor = densityField;
      if (accessor != null) {
         return (Integer)accessor.get();
      }

      return 0;
   }

   public static void setDensityDevice(int density) {
      StaticFieldAccessor accessor = densityField;
      if (accessor != null) {
         accessor.set(Integer.valueOf(density));
      }

   }
}
