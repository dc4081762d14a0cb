/*
 * Binds the static stubFactory field through ReflectionHelper, when the class loads, to
 * asInterface(IBinder) on the WebView update service stub class.
 */
package app.hook;

import android.os.IBinder;

// *Stub: android.webkit.IWebViewUpdateService$Stub
public abstract class WebViewUpdateServiceStub {

	@ClassRef(name = "asInterface", value = IBinder.class)
	public static MethodInvoker stubFactory;

	static {
		ReflectionHelper.bindStaticFieldsByName(WebViewUpdateServiceStub.class,
				"android.webkit.IWebViewUpdateService$Stub");
	}
}
