/*
 * Holds a reflective handle to asInterface(IBinder) of IFingerprintService$Stub, bound by field
 * name when the class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class FingerprintServiceStub {
	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker asInterfaceHook;

	static {
		ReflectionHelper.bindStaticFieldsByName(FingerprintServiceStub.class, "android.hardware.fingerprint.IFingerprintService$Stub");
	}
}
