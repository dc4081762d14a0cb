/*
 * Handles a call whose first argument is a package name by sending setPackageEnabled for it to the
 * helper's service, then replying null.
 */
package app.hook;

public final class KillBackgroundProcessesHandler extends RequestInterceptor {

  @Override
  public final void handleCall(CallbackRequest callbackRequest) {
    // Reads args[0] directly, so the hooked method needs at least one argument.
    Object arg = ((ReflectiveInvocation) callbackRequest).args[0];
    if (arg instanceof String) {
      String packageName = (String) arg;
      ActivityHelper helper = ActivityHelper.getInstance();
      int remoteMode = AppEnvironment.getInstance().getRemoteMode();
      try {
        helper.service.setPackageEnabled(
            -1,
            remoteMode,
            packageName,
            "KillBackgroundProcesses");
      } catch (Exception e) {
        ActivityHelper.handleRemoteException(e);
      }
      callbackRequest.reply(null);
    }
  }
}
