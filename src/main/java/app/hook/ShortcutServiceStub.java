/*
 * Binds the static stubFactory field through ReflectionHelper, when the class loads, to
 * asInterface(IBinder) on the shortcut service stub class.
 */
package app.hook;

import android.os.IBinder;

// *Stub: android.content.pm.IShortcutService$Stub
public abstract class ShortcutServiceStub {

	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker stubFactory;

	static {
		ReflectionHelper.bindStaticFieldsByName(ShortcutServiceStub.class, "android.content.pm.IShortcutService$Stub");
	}
}
