/*
 * Holds a reflective handle to asInterface(IBinder) of IMountService$Stub, bound by field name at
 * class load.
 */
package app.hook;

import android.os.IBinder;

public abstract class MountServiceStub {
	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker asInterfaceHook;

	static {
		ReflectionHelper.bindStaticFieldsByName(MountServiceStub.class, "android.os.storage.IMountService$Stub");
	}
}
