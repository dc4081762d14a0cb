/*
 * Handler that acts on message 14. It raises the thread to default priority, drops queued copies
 * of message 14 and dispatches the owner's notifier under the packageStates lock.
 */
package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public final class ThreadPriorityHandler extends Handler {

	public final ContainerPackageService owner;

	public ThreadPriorityHandler(ContainerPackageService owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 14:
					Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
					synchronized (owner.packageStates) {
						// The current message is already dequeued, so removing pending copies
						// folds a burst of posts into one dispatch.
						removeMessages(14);
						owner.notifier.dispatch();
					}
					break;
			}
		} finally {
			// This runs for every message, including unhandled what values, so the thread always
			// ends at background priority.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		}
	}
}
