/*
 * Replies with every account list from ServiceClient's package map for the type in the first
 * argument. The lists are concatenated in the map's iteration order and wrapped in a
 * ParceledListSlice.
 */
package app.hook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GetAccountsByTypeHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        String str = (String) ((ReflectiveInvocation) callbackRequest).args[0];
        Map queryPackageMap = ServiceClient.getInstance().queryPackageMap(str, true);
        ArrayList arrayList = new ArrayList();
        Iterator it = queryPackageMap.values().iterator();
        // An empty map gives an empty slice rather than null.
        while (it.hasNext()) {
            arrayList.addAll((List) it.next());
        }
        callbackRequest.reply(ParceledListSliceReflect.newParceledListSlice(arrayList));
    }
}
