package app.hook;

import java.util.ArrayList;
import java.util.List;

public final class ProviderListHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] args = ((ReflectiveInvocation) callbackRequest).args;
        String ownPackageName = AppEnvironment.getInstance().getOwnPackageName();
        int indexOfInstance = ObjectUtils2.indexOfInstance(args, String.class, 0);
        if (indexOfInstance >= 0) {
            args[indexOfInstance] = ownPackageName;
        }
        int flagIndex = indexOfInstance + 1;
        Object flagArg = args[flagIndex];
        if (flagArg instanceof Integer) {
            args[flagIndex] = Integer.valueOf(((Number) flagArg).intValue() & ~0x400000);
        } else if (flagArg instanceof Long) {
            args[flagIndex] = Long.valueOf(((Number) flagArg).longValue() & ~0x400000L);
        }
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        String effectivePackageName = AppEnvironment.getInstance().getEffectivePackageName();
        int userId = UserIdHelper.getUserId(helper);
        List providers;
        try {
            providers = helper.getService().getServices(0, userId, effectivePackageName);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            providers = new ArrayList(0);
        }
        if (ObjectUtils2.isEmptyCollection(providers)) {
            return;
        }
        Object data = callbackRequest.getData();
        if (data != null) {
            List list = ParceledListSliceReflect.getList(data);
            if (!ObjectUtils2.isEmptyCollection(list)) {
                providers.addAll(list);
            }
        }
        callbackRequest.reply(ParceledListSliceReflect.newParceledListSlice(providers));
    }
}
