/*
 * Resolves android.app.IApplicationThread by name when the class is first initialized and binds
 * scheduleInstallProvider(ProviderInfo) on it.
 */
package app.hook;

import android.content.pm.ProviderInfo;

public abstract class ApplicationThreadRef {
  @ClassRef(name = "scheduleInstallProvider", value = ProviderInfo.class)
  public static ReflectMethodWrapper scheduleInstallProvider;
  
  /**
   * Holds the resolved class, or null when lookup fails, in which case scheduleInstallProvider
   * also stays null.
   */
  public static final Class applicationThreadClass = ReflectionHelper.bindStaticFieldsByName(
      ApplicationThreadRef.class,
      "android.app.IApplicationThread");
}
