/*
 * Applies the settings in an activity's ActivityInfo to the running activity. applyOrientation
 * reads that ActivityInfo through a reflective accessor, sets its theme, and requests the declared
 * orientation when the activity has not requested one. It then forces the resource configuration's
 * orientation to match and pauses if the orientation flipped. applyWindowStyle reads the window
 * styleable attributes to set a wallpaper background and the fullscreen flag, then gives a
 * task-root activity the application's label and icon. Every failure in these steps is swallowed,
 * so the activity keeps going.
 */
package app.hook;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

public abstract class ActivityThemeHelper {

	public static void applyOrientation(Activity activity) {
		FieldAccessor accessor = ActivityFields.activityInfo;
		ActivityInfo info = null;
		if (accessor != null) {
			info = (ActivityInfo) accessor.get(activity);
		}
		// Returns early when the accessor is unbound or the field holds null, so both the theme
		// and the orientation stay as they are.
		if (info == null) {
			return;
		}
		if (info.theme != 0) {
			activity.setTheme(info.theme);
		}
		// Acts only when the activity has no requested orientation yet and the manifest declares a
		// concrete one; otherwise the configuration is not touched.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
				&& info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
				&& activity.getRequestedOrientation() != info.screenOrientation) {
			try {
				activity.setRequestedOrientation(info.screenOrientation);
			} catch (Throwable ignored) {
			}

			Configuration configuration = activity.getResources().getConfiguration();
			// Only the four landscape constants count as landscape. Any other declared value, for
			// example a sensor orientation, goes down the portrait branch.
			boolean landscape = (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
			boolean changed = false;
			if (landscape) {
				changed = (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE);
				// This writes into the Configuration object returned by getResources, so any later
				// read of that object sees the forced orientation.
				configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
			} else {
				changed = (configuration.orientation != Configuration.ORIENTATION_PORTRAIT);
				configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
			}
			// The 600 ms block on the calling thread happens only when the orientation actually
			// flipped. For example, a portrait configuration with a landscape declaration sleeps,
			// while a configuration that already matches does not.
			if (changed) {
				try {
					Thread.sleep(600L);
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static void applyWindowStyle(Activity activity) {
		Context baseContext = activity.getBaseContext();
		try {
			StaticFieldAccessor windowAttrs = StyleableFields.window;
			TypedArray typedArray = activity.obtainStyledAttributes(windowAttrs != null ? (int[]) windowAttrs.get() : null);
			if (typedArray != null) {
				StaticFieldAccessor showWallpaper = StyleableFields.windowShowWallpaper;
				// If an index accessor is unbound, the styleable index falls back to 0.
				if (typedArray.getBoolean(showWallpaper != null ? ((Integer) showWallpaper.get()).intValue() : 0, false)) {
					activity.getWindow().setBackgroundDrawable(
							WallpaperManager.getInstance(activity).getDrawable());
				}
				StaticFieldAccessor fullscreen = StyleableFields.windowFullscreen;
				if (typedArray.getBoolean(fullscreen != null ? ((Integer) fullscreen.get()).intValue() : 0, false)) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				typedArray.recycle();
			}
		} catch (Throwable ignored) {
		}

		Intent intent = activity.getIntent();
		PackageItemInfo appInfo = baseContext.getApplicationInfo();
		PackageManager packageManager = activity.getPackageManager();
		// The window style above has already been applied, so only the task description depends on
		// having an intent and being the task root.
		if (intent == null) {
			return;
		}
		if (!activity.isTaskRoot()) {
			return;
		}
		try {
			// Concatenating with an empty string turns the CharSequence label into a String, and a
			// null label becomes the text "null".
			String label = "" + appInfo.loadLabel(packageManager);
			Drawable icon = appInfo.loadIcon(packageManager);
			Bitmap bitmap = null;
			// Only a bitmap-backed icon is passed on; any other drawable leaves the bitmap null in
			// the task description.
			if (icon instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) icon).getBitmap();
			}
			activity.setTaskDescription(new ActivityManager.TaskDescription(label, bitmap));
		} catch (Throwable ignored) {
		}
	}
}
