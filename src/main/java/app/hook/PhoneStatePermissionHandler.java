/*
 * On Android 12 (S) and later, replies 0 when the calling process lacks READ_PHONE_STATE. On
 * earlier versions, with no context, or when the permission is held, it falls back to the default
 * hook behaviour.
 */
package app.hook;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build.VERSION_CODES;

public final class PhoneStatePermissionHandler extends DefaultHook {

	@Override
	public final void handleCall(CallbackRequest request) {
		if (AppEnvironment.getInstance().isSdkAtLeast(VERSION_CODES.S)) {
			Context context = AppEnvironment.getInstance().context;
			if (context != null) {
				if (context.checkCallingPermission(Manifest.permission.READ_PHONE_STATE)
						== PackageManager.PERMISSION_DENIED) {
					request.reply(0);
					return;
				}
			}
		}
		super.handleCall(request);
	}
}
