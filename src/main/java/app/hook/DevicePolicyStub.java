/*
 * Binds the static stubFactory field through ReflectionHelper, when the class loads, to
 * asInterface(IBinder) on the device policy service stub class.
 */
package app.hook;

import android.os.IBinder;

// *Stub: android.app.admin.IDevicePolicyManager$Stub
public abstract class DevicePolicyStub {

	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker stubFactory;

	static {
		ReflectionHelper.bindStaticFieldsByName(DevicePolicyStub.class, "android.app.admin.IDevicePolicyManager$Stub");
	}
}
