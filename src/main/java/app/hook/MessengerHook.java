/*
 * Replies to every intercepted call with a new Messenger around one shared main-looper Handler, so
 * messages sent through any of them arrive on the main thread.
 */
package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

public final class MessengerHook extends RequestInterceptor {
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final void handleCall(CallbackRequest request) {
		request.reply(new Messenger(handler));
	}
}
