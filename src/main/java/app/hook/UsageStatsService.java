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
        putMethod("queryUsageStats", new DefaultHook());
        putMethod("queryConfigurations", new DefaultHook());
        putMethod("queryEvents", new DefaultHook());
        // Standby, observer and whitelist changes all answer null.
        putMethod("setAppStandbyBucket", new TargetProxyHandler(null));
        putMethod("setAppStandbyBuckets", new TargetProxyHandler(null));
        putMethod("registerAppUsageObserver", new TargetProxyHandler(null));
        putMethod("unregisterAppUsageObserver", new TargetProxyHandler(null));
        putMethod("whitelistAppTemporarily", new TargetProxyHandler(null));
        putMethod("getAppStandbyBucket", new AppStandbyBucketHook());
        // The multi-app bucket query answers with an empty list.
        putMethod("getAppStandbyBuckets", new EmptyListHook());
        putMethod("setAppInactive", new ClassifierRequestHandler());
        putMethod("isAppInactive", new ServiceCallHandler());
    }

    @Override
    public final void onTransact(MethodCall call) {
        // Caller arguments are rewritten for every method, including ones with no registered
        // handler.
        HookArgs.replaceCallerArgsChecked(call.args, true);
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
