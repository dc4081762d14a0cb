package app.hook;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * getInstalledPackages(flags, userId): the packages of the space, then the device packages that
 * clones may see (for this process's user), each package once.
 */
public final class PackageListHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        int flags = (int) ObjectUtils2.toLong(args[0]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        int userId = UserIdHelper.getUserId(helper);
        ArrayList<PackageInfo> result = new ArrayList<>();
        HashSet<String> names = new HashSet<>();
        try {
            IPackageService service = helper.getService();
            for (Object name : service.getProcessList(0, userId)) {
                PackageInfo info = service.getPackageInfo(userId, flags, (String) name);
                if (info != null && names.add(info.packageName)) {
                    PackageManagerHelper.fixPackageInfo(info);
                    result.add(info);
                }
            }
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
        }
        ReflectiveInvocation.replaceUidArg(1, args);
        Object data = request.getData();
        List device = data == null ? null : data instanceof List ? (List) data : ParceledListSliceReflect.getList(data);
        if (device != null) {
            for (Object item : device) {
                PackageInfo info = (PackageInfo) item;
                if (PackageFilter.isAllowed(info.applicationInfo) && names.add(info.packageName)) {
                    result.add(info);
                }
            }
        }
        request.reply(ParceledListSliceReflect.adaptToMethod(result, call.method));
    }
}
