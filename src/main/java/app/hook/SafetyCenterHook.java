package app.hook;

public final class SafetyCenterHook extends BaseServiceStub {
    @Override // app.hook.BaseServiceStub
    public final void registerMethods() {
        // Safety Center is reported as disabled, so callers get false from this check.
        replaceMethod("isSafetyCenterEnabled", new BooleanFlagHook("isSafetyCenterEnabled", Boolean.FALSE));
        // The remaining methods are each registered under their own name with a null value rather
        // than a fixed boolean.
        replaceMethod("clearSafetyCenterConfigForTests", new BooleanFlagHook("clearSafetyCenterConfigForTests", null));
        replaceMethod("setSafetyCenterConfigForTests", new BooleanFlagHook("setSafetyCenterConfigForTests", null));
        replaceMethod("clearAllSafetySourceDataForTests", new BooleanFlagHook("clearAllSafetySourceDataForTests", null));
        replaceMethod("executeSafetyCenterIssueAction", new BooleanFlagHook("executeSafetyCenterIssueAction", null));
        replaceMethod("removeOnSafetyCenterDataChangedListener", new BooleanFlagHook("removeOnSafetyCenterDataChangedListener", null));
        replaceMethod("addOnSafetyCenterDataChangedListener", new BooleanFlagHook("addOnSafetyCenterDataChangedListener", null));
        replaceMethod("getSafetyCenterData", new BooleanFlagHook("getSafetyCenterData", null));
        replaceMethod("getSafetyCenterConfig", new BooleanFlagHook("getSafetyCenterConfig", null));
        replaceMethod("refreshSafetySources", new BooleanFlagHook("refreshSafetySources", null));
        replaceMethod("reportSafetySourceError", new BooleanFlagHook("reportSafetySourceError", null));
        replaceMethod("getSafetySourceData", new BooleanFlagHook("getSafetySourceData", null));
        replaceMethod("setSafetySourceData", new BooleanFlagHook("setSafetySourceData", null));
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
