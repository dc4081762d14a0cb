package app.hook;

import java.lang.reflect.Method;

public final class MethodHook extends HookBase {
  
  @Override
  public final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
    // args[0] must be a package name and args[1] a boxed category hint; a null hint throws while
    // unboxing.
    if (args != null && args.length >= 3) {
      String packageName = (String) args[0];
      int categoryHint = (Integer) args[1];
      PackageManagerHelper manager = PackageManagerHelper.getInstance();
      try {
        manager.getService().setPackageEnabled(
            packageName,
            categoryHint, AppEnvironment.getInstance().getEffectivePackageName());
      } catch (Exception e) {
        PackageManagerHelper.rethrowIfRuntime(e);
      }
    }
    // The result is null in every case that reaches here, whether or not access was granted.
    setResult(null);
    return true;
  }
  
}
