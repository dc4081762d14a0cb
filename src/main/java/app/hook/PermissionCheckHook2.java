/*
 * Answers a package check made from the cloned app. A locally available package gets reply 1, and
 * one PackageFilter disallows gets 2. Otherwise the call continues with the host user id.
 */
package app.hook;

public final class PermissionCheckHook2 extends RequestInterceptor {
   @Override
   public final void handleCall(CallbackRequest request) {
      Object[] args = ((ReflectiveInvocation)request).args;
      int packageIndex = ObjectUtils2.indexOfInstance(args, String.class, 0);
      if (packageIndex >= 0) {
         String packageName = (String)args[packageIndex];
         if (PackageManagerHelper.getInstance().isPackageAvailable(packageName)) {
            request.reply(1);
            return;
         }

         if (!PackageFilter.isAllowed(packageName)) {
            request.reply(2);
            return;
         }

         // The second slot is assumed to hold the user id.
         args[1] = UserHandleCompat.myUserId();
      }

      // When the effective package is filtered and the request is still live, the default return
      // value is filled in.
      if (!PackageFilter.isFiltered(AppEnvironment.getInstance().getEffectivePackageName()) || request.isCancelled()) {
         return;
      }

      ReflectiveInvocation.fillDefaultReturn(request);
   }
}
