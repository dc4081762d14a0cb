package app.hook;

public class DefaultHook extends RequestInterceptor {
  @Override
  public void handleCall(CallbackRequest request) {
    // Every request must be a ReflectiveCall2; any other type throws ClassCastException.
    ReflectiveCall2 reflectiveCall2 = (ReflectiveCall2) request;
    
    HookArgs.replaceCallerArgsChecked(reflectiveCall2.arguments, true);
    request.proceed();
  }
}
