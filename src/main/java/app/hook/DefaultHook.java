package app.hook;

public class DefaultHook extends RequestInterceptor {
  @Override
  public void handleCall(CallbackRequest request) {
    // Every request must be a ReflectiveInvocation; any other type throws ClassCastException.
    ReflectiveInvocation reflectiveCall2 = (ReflectiveInvocation) request;
    
    ReflectiveInvocation.replaceCallerArgsChecked(reflectiveCall2.args, true);
    request.isCancelled();
  }
}
