package app.hook;

public final class BooleanResultSetter extends MethodHook {
   @Override
   public final void handleCall(CallbackRequest request) {
      Object[] args = ((ReflectiveCall2) request).args;
      HookArgs.replaceCallerArgsChecked(args, true);
      HookArgs.replaceUidArg(1, args);
      // Replies false only if rewriting the caller and uid arguments left the request uncancelled.
      if (!request.isCancelled()) {
         request.reply(false);
      }
   }
}
