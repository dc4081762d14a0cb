/*
 * Binds the no-argument getData method of android.content.pm.DataLoaderParams at class load; if
 * that class cannot be found, the field stays null.
 */
package app.hook;

public abstract class DataLoaderParamsRef {
  @ClassRef(name = "getData", value = {})
  public static ReflectMethodWrapper getData;
  
  static {
    ReflectionHelper.bindStaticFieldsByName(
        DataLoaderParamsRef.class,
        "android.content.pm.DataLoaderParams");
  }
}
