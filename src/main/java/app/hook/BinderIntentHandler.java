/*
 * Intercepts a call whose first three arguments are a token, an Intent and a binder, and hands
 * them to the helper service's publishService.
 */
package app.hook;

import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class BinderIntentHandler extends HookBase {

	@Override
	public final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
		IBinder token = (IBinder) args[0];
		Intent intent = (Intent) args[1];
		IBinder binder = (IBinder) args[2];
		ActivityHelper helper = ActivityHelper.getInstance();
		// The original call is suppressed with a null result if publishService returns true or
		// throws.
		boolean REMOVED;
		try {
			REMOVED = helper.service.publishService(token, intent, binder);
		} catch (Exception e) {
			ActivityHelper.handleRemoteException(e);
			REMOVED = true;
		}
		if (REMOVED) {
			setResult(null);
			return true;
		}
		// The cast lets the check compile against a final class
		return (Object) this instanceof NoOpMethodHandler;
	}
}
