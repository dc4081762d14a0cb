/*
 * The static block binds setTargetSdkHook by name to setTargetSdkVersion(int) of
 * android.graphics.Compatibility. setTargetSdkVersion forwards to it quietly and does nothing
 * while that field is null.
 */
package app.hook;

public abstract class CompatibilityHook {
	@ClassRef(name = "setTargetSdkVersion", value = int.class)
	private static MethodInvoker setTargetSdkHook;

	static {
		ReflectionHelper.bindStaticFieldsByName(CompatibilityHook.class, "android.graphics.Compatibility");
	}

	public static void setTargetSdkVersion(int v) {
		if (setTargetSdkHook != null) {
			Object[] array = new Object[1];
			array[0] = Integer.valueOf(v);

			setTargetSdkHook.invokeQuietly(array);
		}
	}
}
