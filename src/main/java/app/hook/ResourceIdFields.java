/*
 * Binds icon and widget_frame from com.android.internal.R$id when this class is initialized.
 */
package app.hook;

public abstract class ResourceIdFields {
   @FieldAlias(name = "icon")
   public static StaticFieldAccessor icon;
   @FieldAlias(name = "widget_frame")
   public static StaticFieldAccessor widgetFrame;

   static {
      ReflectionHelper.bindStaticFieldsByName(ResourceIdFields.class, "com.android.internal.R$id");
   }
}
