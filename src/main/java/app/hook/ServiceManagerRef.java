/*
 * Binds getService(String) on android.os.IServiceManager at class load; the field stays null if
 * that interface cannot be found.
 */
package app.hook;

public abstract class ServiceManagerRef {
  @ClassRef(name = "getService", value = String.class)
  public static ReflectMethodWrapper getService;
  
  static {
    ReflectionHelper.bindStaticFieldsByName(ServiceManagerRef.class, "android.os.IServiceManager");
  }
}
