/*
 * Holds a reflective handle to asInterface(IBinder) of INotificationManager$Stub, bound by field
 * name at class load.
 */
package app.hook;

import android.os.IBinder;

public abstract class NotificationManagerStub {
	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker asInterfaceHook;

	static {
		ReflectionHelper.bindStaticFieldsByName(NotificationManagerStub.class, "android.app.INotificationManager$Stub");
	}
}
