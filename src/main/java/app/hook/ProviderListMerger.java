package app.hook;

import android.content.pm.ProviderInfo;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * queryContentProviders(processName, uid, flags, metaDataKey): the space's providers of the
 * process, followed by the system's providers of device packages that clones may see.
 */
public final class ProviderListMerger extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        String processName = (String) args[0];
        int flags = (int) ObjectUtils2.toLong(args[2]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        ArrayList<ProviderInfo> result = new ArrayList<>();
        try {
            List providers = helper.getService().getPackagesList(Process.myUid(), flags, UserIdHelper.getUserId(helper), processName);
            if (providers != null) {
                result.addAll(providers);
            }
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
        }
        Object data = request.getData();
        List device = data == null ? null : data instanceof List ? (List) data : ParceledListSliceReflect.getList(data);
        if (device != null) {
            for (Object item : device) {
                ProviderInfo info = (ProviderInfo) item;
                if (PackageFilter.isAllowed(info.applicationInfo)) {
                    result.add(info);
                }
            }
        }
        request.reply(ParceledListSliceReflect.adaptToMethod(result, call.method));
    }
}
