package app.hook;

import android.content.Context;

/**
 * Native stub for the fingerprint service. Every transaction passes its argument array through
 * ReflectiveInvocation.replaceCallerArgsChecked before proceeding.
 */
public final class FingerprintHook extends BaseServiceStub {
    @Override // app.hook.BaseServiceStub
    public final void execute() {
        super.execute();
    }

    @Override // app.hook.BaseServiceStub
    public final boolean isNativeStub() {
        return true;
    }

    @Override // app.hook.BaseServiceStub
    public final String getServiceName() {
        return Context.FINGERPRINT_SERVICE;
    }

    public FingerprintHook() {
        super(FingerprintServiceStub.asInterfaceHook);
    }

    @Override
    public final void onTransact(ReflectiveInvocation request) {
        ReflectiveInvocation.replaceCallerArgsChecked(request.args, true);
    }
}
