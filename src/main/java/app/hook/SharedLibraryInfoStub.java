/*
 * Binds constructorRef through ReflectionHelper, when the class loads, to the SharedLibraryInfo
 * constructor that takes a String, two ints, a VersionedPackage and a List.
 */
package app.hook;

import android.content.pm.VersionedPackage;

import java.util.List;

// *Stub: android.content.pm.SharedLibraryInfo
public abstract class SharedLibraryInfoStub {

	@ClassRef(name = "", value = {String.class, int.class, int.class, VersionedPackage.class, List.class})
	public static ReflectedConstructor constructorRef;

	static {
		ReflectionHelper.bindStaticFieldsByName(SharedLibraryInfoStub.class, "android.content.pm.SharedLibraryInfo");
	}
}
