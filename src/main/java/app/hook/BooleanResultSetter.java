/*
 * Rewrites the caller and uid arguments of the intercepted call in place, then replies false
 * unless the request is already cancelled.
 */
package app.hook;

public final class BooleanResultSetter extends RequestInterceptor {
   @Override
   public final void handleCall(CallbackRequest request) {
      Object[] args = ((ReflectiveInvocation) request).args;
      ReflectiveInvocation.replaceCallerArgsChecked(args, true);
      ReflectiveInvocation.replaceUidArg(1, args);
      if (!request.isCancelled()) {
         request.reply(false);
      }
   }
}
