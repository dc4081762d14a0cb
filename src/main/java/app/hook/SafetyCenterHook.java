/*
 * Overrides the safety center service methods with ProxyHook handlers. isSafetyCenterEnabled is
 * built with its name and FALSE, and each of the other twelve methods is built with its name and
 * null. The service is named safety_center and is built from SafetyCenterHolder's stub asInterface
 * accessor.
 */
package app.hook;

public final class SafetyCenterHook extends BaseServiceStub {
    @Override // app.hook.BaseServiceStub
    public final void registerMethods() {
        // This is the only registered method given a non-null value, the boxed Boolean FALSE.
        replaceMethod("isSafetyCenterEnabled", new ProxyHook("isSafetyCenterEnabled", Boolean.FALSE));
        replaceMethod("clearSafetyCenterConfigForTests", new ProxyHook("clearSafetyCenterConfigForTests", null));
        replaceMethod("setSafetyCenterConfigForTests", new ProxyHook("setSafetyCenterConfigForTests", null));
        replaceMethod("clearAllSafetySourceDataForTests", new ProxyHook("clearAllSafetySourceDataForTests", null));
        replaceMethod("executeSafetyCenterIssueAction", new ProxyHook("executeSafetyCenterIssueAction", null));
        replaceMethod("removeOnSafetyCenterDataChangedListener", new ProxyHook("removeOnSafetyCenterDataChangedListener", null));
        replaceMethod("addOnSafetyCenterDataChangedListener", new ProxyHook("addOnSafetyCenterDataChangedListener", null));
        replaceMethod("getSafetyCenterData", new ProxyHook("getSafetyCenterData", null));
        replaceMethod("getSafetyCenterConfig", new ProxyHook("getSafetyCenterConfig", null));
        replaceMethod("refreshSafetySources", new ProxyHook("refreshSafetySources", null));
        replaceMethod("reportSafetySourceError", new ProxyHook("reportSafetySourceError", null));
        replaceMethod("getSafetySourceData", new ProxyHook("getSafetySourceData", null));
        replaceMethod("setSafetySourceData", new ProxyHook("setSafetySourceData", null));
    }

    @Override // app.hook.BaseServiceStub
    public final void execute() {
        // Unlike the activity task and network stats stubs, execute adds nothing to the base
        // setup.
        super.execute();
    }

    @Override // app.hook.BaseServiceStub
    public final String getServiceName() {
        return "safety_center";
    }

    public SafetyCenterHook() {
        // SafetyCenterHolder's stub asInterface accessor is what the base class is built with.
        super(SafetyCenterHolder.stubAsInterface);
    }
}
