package app.hook;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * getInstalledApplications(flags, userId): the applications of the space, then the device ones
 * that clones may see (for this process's user), each package once.
 */
public final class ApplicationListHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        int flags = (int) ObjectUtils2.toLong(args[0]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        int userId = UserIdHelper.getUserId(helper);
        ArrayList<ApplicationInfo> result = new ArrayList<>();
        HashSet<String> names = new HashSet<>();
        try {
            IPackageService service = helper.getService();
            for (Object name : service.getProcessList(0, userId)) {
                ApplicationInfo info = service.getApplicationInfo(flags, userId, (String) name);
                if (info != null && names.add(info.packageName)) {
                    PackageManagerHelper.fixApplicationInfo(info);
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
                ApplicationInfo info = (ApplicationInfo) item;
                if (PackageFilter.isAllowed(info) && names.add(info.packageName)) {
                    result.add(info);
                }
            }
        }
        request.reply(ParceledListSliceReflect.adaptToMethod(result, call.method));
    }
}
