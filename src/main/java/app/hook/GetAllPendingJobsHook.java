package app.hook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * getAllPendingJobs: the clone's jobs from the hub. From Android 14 on the reply maps each
 * namespace to its ParceledListSlice; earlier it is one ParceledListSlice of all jobs.
 */
public final class GetAllPendingJobsHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Map jobs = ServiceClient.getInstance().queryPackageMap(null, false);
        if (BuildUtils.isUpsideDownCakeOrAbove()) {
            HashMap result = new HashMap();
            Iterator it = jobs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                result.put(entry.getKey(), ParceledListSliceReflect.newParceledListSlice((List) entry.getValue()));
            }
            request.reply(result);
            return;
        }
        ArrayList all = new ArrayList();
        Iterator it = jobs.values().iterator();
        while (it.hasNext()) {
            all.addAll((List) it.next());
        }
        request.reply(ParceledListSliceReflect.newParceledListSlice(all));
    }
}
