/*
 * Rewrites binder-interface results so callers get the proxy held by the single static
 * ActivityClientController. The first interface seen while no controller exists becomes that
 * controller's target. After that, only results backed by the same binder are swapped. Results
 * with other binders, and results that are not interfaces, pass through unchanged.
 */
package app.hook;

import android.os.IBinder;
import android.os.IInterface;

public final class InterfaceHook extends HookBase {
  
  // Swaps a returned controller interface for the hooked one, creating the hook on first use.
  @Override
  public final void afterInvoke(Object[] args, Object retVal) {
    if (retVal instanceof IInterface) {
      ObjectHook m = ActivityClientController.instance;
      if (m != null) {
        IBinder binder = ((IInterface) m.serviceHolder.target).asBinder();
        IBinder binder2 = ((IInterface) retVal).asBinder();
        // Reference identity of the underlying binders decides: a different binder is left alone
        // and the original result stands.
        if (binder != binder2) {
          return;
        }
        retVal = m.serviceHolder.proxy;
      } else {
        IInterface iface = (IInterface) retVal;
        if (m == null) {
          // A controller is created only here, and execute() runs on it before its proxy replaces
          // the result.
          ActivityClientController.instance = new ActivityClientController(iface);
        }
        ActivityClientController tmp = ActivityClientController.instance;
        tmp.execute();
        retVal = tmp.serviceHolder.proxy;
      }
      setResult(retVal);
    }
  }
  
}
