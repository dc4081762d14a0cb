/*
 * Runs service bind and unbind requests for AppBootstrap on this handler's looper: message 13
 * binds the connection and 14 unbinds it. Both wait on the bootstrap's ready signal until it is
 * ready, then use the environment's context. A successful bind is stored in pendingCreates under
 * the listener's binder, with the map locked. Every message is also passed on to
 * Handler.handleMessage.
 */
package app.hook;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ServiceConnectionHandler extends Handler {
	public final AppBootstrap connector;

	public ServiceConnectionHandler(AppBootstrap connectorInstance, Looper looper) {
		super(looper);
		connector = connectorInstance;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 13: {
				ServiceConnectionProxy connection = (ServiceConnectionProxy) msg.obj;
				AppBootstrap connectorInstance = connector;


				if (!connectorInstance.isReady()) {
					connectorInstance.ready.block(0L);
				}

				Context context = AppEnvironment.getInstance().context;
				Intent intent = connection.intent;
				int bindFlags = 1;

				// pendingCreates is only updated when bindService reports success, so a failed
				// bind leaves no entry behind.
				boolean bound = context.bindService(intent, connection, bindFlags);

				if (bound) {
					synchronized (connectorInstance.pendingCreates) {
						connectorInstance.pendingCreates.put(connection.listener.asBinder(), connection);
					}
				}
				break;
			}

			case 14: {
				ServiceConnectionProxy connection = (ServiceConnectionProxy) msg.obj;
				AppBootstrap connectorInstance = connector;

				if (!connectorInstance.isReady()) {
					connectorInstance.ready.block(0L);
				}
				Context context = AppEnvironment.getInstance().context;
				// Unbinding is skipped for a null connection; the bind case has no such check and
				// needs a non-null msg.obj.
				if (connection != null) {
					context.unbindService(connection);
				}
				break;
			}
		}
		super.handleMessage(msg);
	}
}
