/*
 * Rewrites the task description passed at index 1 so the recents entry shows the virtual app's
 * label and icon, keeping its primary color.
 */
package app.hook;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;

import java.lang.reflect.Method;

public final class TaskDescriptionInterceptor extends HookBase {

	@Override
	public final boolean beforeInvoke(Object thisObject, Method method, Object[] args) {
		ActivityManager.TaskDescription taskDefinition = (ActivityManager.TaskDescription) args[1];
		String appLabel = taskDefinition.getLabel();
		Bitmap appIcon = taskDefinition.getIcon();
		Context context = AppBootstrap.instance.context;
		// With no app context nothing is rewritten, and the description passes through unchanged.
		if (context == null) {
			return (Object) this instanceof HookMarker;
		}
		int remoteMode = AppEnvironment.getInstance().getRemoteMode();
		ActivityHelper activityHelper = ActivityHelper.getInstance();
		String effectivePackage = AppEnvironment.getInstance().getEffectivePackageName();
		BaseBundle startArgs;
		try {
			startArgs = activityHelper.service.getCachedBundle(remoteMode, effectivePackage);
		} catch (Exception e) {
			ActivityHelper.handleRemoteException(e);
			startArgs = null;
		}
		String remoteLabel = startArgs != null ? startArgs.getString("start_args_app_label", null) : null;
		// The suffix is one-based: remote mode 1 gives "(2)", so "Mail" becomes "Mail(2)". A label
		// already ending in "(2)" is left alone, and mode 0 adds nothing.
		String modeLabel = "(" + (remoteMode + 1) + ")";
		// A label cached for the remote app takes precedence over both the given label and the
		// suffix.
		if (remoteLabel != null) {
			appLabel = remoteLabel;
		} else if (appLabel == null) {
			appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
			if (remoteMode > 0) {
				appLabel = appLabel + modeLabel;
			}
		} else if (remoteMode > 0 && !appLabel.endsWith(modeLabel)) {
			appLabel = appLabel + modeLabel;
		}
		if (appIcon == null) {
			Drawable loadedIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
			if (loadedIcon != null) {
				try {
					// If conversion throws, the icon stays null.
					appIcon = IconConverter.convert(loadedIcon);
				} catch (Exception e) {
				}
			}
		}
		args[1] = new ActivityManager.TaskDescription(appLabel, appIcon, taskDefinition.getPrimaryColor());
		return (Object) this instanceof HookMarker;
	}
}
