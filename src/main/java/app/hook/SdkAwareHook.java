/*
 * Chooses between replying with the configured hardware value and normal DefaultHook handling,
 * based on a DeviceInfo flag and on the API levels of the device and the app.
 */
package app.hook;

import android.os.Build;

public final class SdkAwareHook extends DefaultHook {
  
  @Override
  public final void handleCall(CallbackRequest request) {
    
    DeviceInfo info = ServiceLocator.getInstance().resolveService();
    
    if (!info.enabled) {
      AppEnvironment host = AppEnvironment.getInstance();
      
      int targetSdk = host.getTargetSdkVersion();
      // Falls back only when the flag is off and either level is below 29. For example, device 30
      // with target 28 falls back, while device 30 with target 30 replies with info.hardware even
      // though the flag is off.
      if (Build.VERSION.SDK_INT < 29 || targetSdk < 29) {
        try {
          super.handleCall(request);
        } catch (Exception ignore) {
          // Any failure in the default handling becomes a null reply instead of an exception.
          request.reply((Object) null);
        }
        return;
      }
    }
    
    request.reply(info.hardware);
  }
  
}
