/*
 * Fills the calling-package field of an object by reflection, using a static accessor bound once
 * when the class loads.
 */
package app.hook;

public abstract class CallingPackageHolder {
	
	
	@FieldAlias(name = "mCallingPackageName")
	private static FieldAccessor callingPackageName;
	
	static {
		ReflectionHelper.bindStaticFieldsByName(CallingPackageHolder.class, "android.view.textclassifier.SystemTextClassifierMetadata");
	}
	
	public static void setFieldValue(String className, Object paramObject) {
		if (callingPackageName != null) {
			// Does nothing when the field could not be bound.
			callingPackageName.set(paramObject, className);
		}
	}
	
}
