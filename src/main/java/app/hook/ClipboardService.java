package app.hook;

public final class ClipboardService extends BaseServiceStub {
    @Override
    public final void onTransact(ReflectiveInvocation request) {
        ReflectiveInvocation.replaceCallerArgsChecked(request.args, true);
    }

    public ClipboardService() {
        super(ClipboardStub.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "clipboard";
    }
}
