/*
 * Hooks the locale system service. setApplicationLocales, getApplicationLocales and
 * getOverrideLocaleConfig each get their own DefaultHook instance, and the service interface comes
 * from LocaleManagerStubRef.asInterface.
 */
package app.hook;

public final class LocaleService
    extends BaseServiceStub {
  @Override
  public final void registerMethods() {
    this.replaceMethod(
        "setApplicationLocales",
        new DefaultHook());
    this.replaceMethod(
        "getApplicationLocales",
        new DefaultHook());
    this.replaceMethod(
        "getOverrideLocaleConfig",
        new DefaultHook());
  }
  
  @Override
  public final String getServiceName() {
    return "locale";
  }
  
  public LocaleService() {
    super(LocaleManagerStubRef.asInterface);
  }
  
  @Override
  public final void execute() {
    super.execute();
  }
}
