/*
 * Before passing the call on to the default handling, replaces each Integer argument equal to
 * 19992 with this process's uid.
 */
package app.hook;

public final class UidReplacingHook extends DefaultHook {

	@Override
	public final void handleCall(CallbackRequest request) {
		Object[] args = ((ReflectiveInvocation) request).args;
		if (args != null && !ObjectUtils2.isEmptyArray(args)) {
			for (int i = 0; i < args.length; i++) {
				Object arg = args[i];
				if ((arg instanceof Integer) && (Integer) arg == 19992) {
					args[i] = android.os.Process.myUid();
				}
			}
		}
		super.handleCall(request);
	}
}
