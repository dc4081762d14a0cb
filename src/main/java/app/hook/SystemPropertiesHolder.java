/*
 * Binds getMethod and getIntMethod at class load, by reflection, to android.os.SystemProperties
 * get(String) and getInt(String, int).
 */
package app.hook;

public abstract class SystemPropertiesHolder {

	@ClassRef(name = "get", value = {String.class})
	public static MethodInvoker getMethod;
	@ClassRef(name = "getInt", value = {String.class, int.class})
	public static MethodInvoker getIntMethod;

	static {
		ReflectionHelper.bindStaticFieldsByName(SystemPropertiesHolder.class,
				"android.os.SystemProperties");
	}
}
