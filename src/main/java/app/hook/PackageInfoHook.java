/*
 * Answers getPackageInfo for package args[0] with flags args[1]. It asks the package service
 * first, under the current remote mode. Info for a package that PackageFilter rejects becomes the
 * reply at once. Otherwise it clears bit 0x400000 from the flags and points args[2] at this
 * process's user. If the request data is then a PackageInfo the filter rejects, it replies null.
 */
package app.hook;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

public final class PackageInfoHook extends RequestInterceptor {
	@Override
	public final void handleCall(CallbackRequest request) {
		ReflectiveInvocation b = (ReflectiveInvocation) request;
		Object[] args = b.args;

		PackageInfo info;
		PackageManagerHelper pm = PackageManagerHelper.getInstance();
		AppEnvironment env = AppEnvironment.getInstance();

		int mode = env.getRemoteMode();

		String pkg = (String) args[0];
		// The flags may arrive boxed as Integer or Long; toLong reads either before the int cast.
		int flags = (int) ObjectUtils2.toLong(args[1]);

		try {
			IPackageService service = pm.getService();
			info = service.getPackageInfo(mode, flags, pkg);
			PackageManagerHelper.fixPackageInfo(info);
		} catch (Exception e) {
			PackageManagerHelper.rethrowIfRuntime(e);
			info = null;
		}

		// True when the service had nothing or the filter allows the package; e.g. service info
		// for a rejected package gives false and is returned directly.
		boolean deviceAnswers = info == null || PackageFilter.isAllowed(info.packageName);
		if (!deviceAnswers) {
			request.reply(info);

			Signature[] sigs = info.signatures;
			if (sigs != null) {
				for (Signature sig : sigs) {
					int unusedHash = sig.hashCode();
					String unusedHex = Integer.toHexString(unusedHash);
					long unusedFlags = ObjectUtils2.toLong(args[1]);
				}
			}

			return;
		}


		// Clears the bit while keeping the boxed type, since an Integer and a Long argument each
		// go back as the same type; other types are left as they are.
		Object flagsArg = args[1];
		if (flagsArg instanceof Integer) {
			int intFlags = (int) flagsArg;
			args[1] = intFlags & ~0x400000;
		} else if (flagsArg instanceof Long) {
			long longFlags = (long) flagsArg;
			args[1] = longFlags & ~0x400000L;
		}

		// args[2] must be an Integer here, or the cast throws.
		int userId = (int) args[2];
		int myUserId = UserHandleCompat.myUserId();

		if (userId != myUserId) {
			args[2] = myUserId;
		}

		Object data = request.getData();
		if (!(data instanceof PackageInfo)) {
			return;
		}

		// Only a PackageInfo whose applicationInfo the filter rejects is replaced with null;
		// allowed data is left untouched.
		boolean allowed = PackageFilter.isAllowed(((PackageInfo) data).applicationInfo);
		if (!allowed) {
			request.reply((Object) null);
		}
	}
}
