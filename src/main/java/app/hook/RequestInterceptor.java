package app.hook;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class RequestInterceptor extends HookBase {
  public abstract void handleCall(CallbackRequest callbackRequest) throws RemoteException;

  @Override
  public final Object invokeHook(Object receiver, Method method, Object[] args)
      throws RemoteException, IllegalAccessException, InvocationTargetException {
    // Each call is serialized per interceptor because resultSet and result are shared fields reset
    // here.
    synchronized (this) {
      this.resultSet = false;
      this.result = null;
      // In the hub process the real method always runs and handleCall is skipped.
      if (AppEnvironment.isHubProcess()) {
        return method.invoke(receiver, args);
      }
      boolean skipInvoke = true;
      HookArgs callbackRequest = new HookArgs(receiver, method, args);
      handleCall(callbackRequest);
      // A reply takes priority. Without one, a result set during handleCall skips the real call.
      // With neither, the real method runs.
      if (callbackRequest.invoked) {
        setResult(callbackRequest.getResultValue());
      } else {
        skipInvoke = this.resultSet;
      }
      Object rvt = !skipInvoke ? method.invoke(receiver, args) : null;
      rvt = this.resultSet ? this.result : rvt;
      rvt = this.resultSet ? this.result : rvt;
      return rvt;
    }
  }
}
