package app.hook;

import android.content.pm.VersionedPackage;

import java.util.List;

// android.content.pm.SharedLibraryInfo from S: path, name, code paths, name, version, type,
// declaring package, dependents, dependencies, native.
public abstract class SharedLibraryFactory {
	@ClassRef(name = "", value = {String.class, String.class, List.class, String.class, long.class, int.class, VersionedPackage.class, List.class, List.class, boolean.class})
	public static ReflectedConstructor constructor;

	static {
		ReflectionHelper.bindStaticFieldsByName(SharedLibraryFactory.class, "android.content.pm.SharedLibraryInfo");
	}
}
