/*
 * When the class loads, knownInstance is linked to the mKnownInstance field of ActivityClient's
 * controller singleton class.
 */
package app.hook;

public abstract class ActivityClientSingleton {

	@FieldAlias(name = "mKnownInstance")
	public static FieldAccessor knownInstance;

	static {
		ReflectionHelper.bindStaticFieldsByName(ActivityClientSingleton.class,
				"android.app.ActivityClient$ActivityClientControllerSingleton");
	}

}
