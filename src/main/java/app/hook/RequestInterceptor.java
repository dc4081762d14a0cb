/*
 * Base for hooks that run a subclass handler on each intercepted call: in the hub process the real
 * method is always called directly, elsewhere a reply or an overridden result replaces it.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class RequestInterceptor extends HookBase {
  public abstract void handleCall(CallbackRequest callbackRequest) throws RemoteException;

  @Override
  public final Object invokeHook(Object receiver, Method method, Object[] args)
      throws RemoteException, IllegalAccessException, InvocationTargetException {
    // The lock keeps concurrent calls from resetting the shared result fields mid-call.
    synchronized (this) {
      this.resultOverridden = false;
      this.resultValue = null;
      if (AppEnvironment.isHubProcess()) {
        return method.invoke(receiver, args);
      }
      boolean skipInvoke = true;
      ReflectiveInvocation callbackRequest = new ReflectiveInvocation(receiver, method, args);
      handleCall(callbackRequest);
      if (callbackRequest.invoked) {
        setResult(callbackRequest.getData());
      } else {
        // Without a reply, the real method runs only if no result was overridden.
        skipInvoke = this.resultOverridden;
      }
      Object rvt = !skipInvoke ? method.invoke(receiver, args) : null;
      rvt = this.resultOverridden ? this.resultValue : rvt;
      rvt = this.resultOverridden ? this.resultValue : rvt;
      return rvt;
    }
  }
}
