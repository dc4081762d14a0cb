/*
 * Answers the intercepted call with every installer session for the user id in the first argument.
 * The list is adapted to the method's return type, and the handler returns true.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

public final class ServiceInvocationHandler extends HookBase {
   public final PackageInstallerProxy2 target;

   @Override
   public final boolean beforeInvoke(Object proxy, Method method, Object[] args) throws RemoteException {
      this.setResult(ParceledListSliceReflect.adaptToMethod(PackageInstallerProxy2.getPackageInstaller().getAllSessions((Integer)args[0]), method));
      return true;
   }

   public ServiceInvocationHandler(PackageInstallerProxy2 target) {
      this.target = target;
   }
}
