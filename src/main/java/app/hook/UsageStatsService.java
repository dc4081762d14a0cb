package app.hook;

/**
 * Proxy for "usagestats". Queries, standby buckets and inactivity each get dedicated handlers.
 */
public final class UsageStatsService extends BaseServiceStub {

    public UsageStatsService() {
        super(UsageStatsManagerHolder.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void registerMethods() {
        replaceMethod("queryUsageStats", new DefaultHook());
        replaceMethod("queryConfigurations", new DefaultHook());
        replaceMethod("queryEvents", new DefaultHook());
        // Standby, observer and whitelist changes all answer null.
        replaceMethod("setAppStandbyBucket", new ConstantResultHook(null));
        replaceMethod("setAppStandbyBuckets", new ConstantResultHook(null));
        replaceMethod("registerAppUsageObserver", new ConstantResultHook(null));
        replaceMethod("unregisterAppUsageObserver", new ConstantResultHook(null));
        replaceMethod("whitelistAppTemporarily", new ConstantResultHook(null));
        replaceMethod("getAppStandbyBucket", new DefaultHook());
        // The multi-app bucket query answers with an empty list.
        replaceMethod("getAppStandbyBuckets", new EmptyListHandler());
        replaceMethod("setAppInactive", new NullResultHandler());
        replaceMethod("isAppInactive", new ReflectInvokeHook());
    }

    @Override
    public final void onTransact(ReflectiveInvocation call) {
        // Caller arguments are rewritten for every method, including ones with no registered
        // handler.
        ReflectiveInvocation.replaceCallerArgsChecked(call.args, true);
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "usagestats";
    }
}
