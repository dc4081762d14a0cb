package app.hook;

public final class SafetyCenterHook extends BaseServiceStub {
    @Override // app.hook.BaseServiceStub
    public final void registerMethods() {
        // Safety Center is reported as disabled, so callers get false from this check.
        putMethod("isSafetyCenterEnabled", new BooleanFlagHook("isSafetyCenterEnabled", Boolean.FALSE));
        // The remaining methods are each registered under their own name with a null value rather
        // than a fixed boolean.
        putMethod("clearSafetyCenterConfigForTests", new BooleanFlagHook("clearSafetyCenterConfigForTests", null));
        putMethod("setSafetyCenterConfigForTests", new BooleanFlagHook("setSafetyCenterConfigForTests", null));
        putMethod("clearAllSafetySourceDataForTests", new BooleanFlagHook("clearAllSafetySourceDataForTests", null));
        putMethod("executeSafetyCenterIssueAction", new BooleanFlagHook("executeSafetyCenterIssueAction", null));
        putMethod("removeOnSafetyCenterDataChangedListener", new BooleanFlagHook("removeOnSafetyCenterDataChangedListener", null));
        putMethod("addOnSafetyCenterDataChangedListener", new BooleanFlagHook("addOnSafetyCenterDataChangedListener", null));
        putMethod("getSafetyCenterData", new BooleanFlagHook("getSafetyCenterData", null));
        putMethod("getSafetyCenterConfig", new BooleanFlagHook("getSafetyCenterConfig", null));
        putMethod("refreshSafetySources", new BooleanFlagHook("refreshSafetySources", null));
        putMethod("reportSafetySourceError", new BooleanFlagHook("reportSafetySourceError", null));
        putMethod("getSafetySourceData", new BooleanFlagHook("getSafetySourceData", null));
        putMethod("setSafetySourceData", new BooleanFlagHook("setSafetySourceData", null));
    }

    /**
     * Unlike the network stats hook, no cached static field is replaced after the base install.
     */
    @Override // app.hook.BaseServiceStub
    public final void execute() {
        super.execute();
    }

    @Override // app.hook.BaseServiceStub
    public final String getServiceName() {
        return "safety_center";
    }

    public SafetyCenterHook() {
        super(SafetyCenterHolder.stubAsInterface);
    }
}
