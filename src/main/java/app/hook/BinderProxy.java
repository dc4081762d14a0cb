package app.hook;

import android.os.IInterface;

/**
 * Hooks a media session controller handed to a clone: every call goes through with the clone's
 * package name replaced by the host's.
 */
public final class BinderProxy extends BaseServiceStub {
    public BinderProxy(Object controller) {
        super((IInterface) controller);
    }

    @Override
    public boolean isNativeStub() {
        return true;
    }

    @Override
    public void execute() {
    }

    @Override
    public String getServiceName() {
        return "android.media.session.ISessionController";
    }

    @Override
    public void onTransact(ReflectiveInvocation call) {
        ReflectiveInvocation.replaceCallerArgsChecked(call.args, true);
    }
}
