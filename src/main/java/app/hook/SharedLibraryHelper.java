package app.hook;

import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;

import java.util.List;

// android.content.pm.SharedLibraryInfo on Q and R: the S constructor without "native".
public abstract class SharedLibraryHelper {
	@ClassRef(name = "", value = {String.class, String.class, List.class, String.class, long.class, int.class, VersionedPackage.class, List.class, List.class})
	public static ReflectedConstructor constructor;
	@ClassRef(name = "getAllCodePaths", value = {})
	public static ReflectMethodWrapper getAllCodePaths;

	static {
		ReflectionHelper.bindStaticFieldsByName(SharedLibraryHelper.class, "android.content.pm.SharedLibraryInfo");
	}

	// The code paths a shared library takes up; null when they cannot be read.
	public static List getNames(SharedLibraryInfo info) {
		return getAllCodePaths != null ? (List) getAllCodePaths.invokeMethod(info, new Object[0]) : null;
	}
}
