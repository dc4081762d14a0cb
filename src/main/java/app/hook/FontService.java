package app.hook;

/**
 * Proxy for the "font" service.
 */
public final class FontService extends BaseServiceStub {

    public FontService() {
        super(FontManagerStub.asInterfaceMethod);
    }

    @Override
    public final void registerMethods() {
        // The font config call yields null. Updating a font family yields 0 instead of reaching
        // the service.
        replaceMethod("getFontConfig", new ConstantResultHook(null));
        replaceMethod("updateFontFamily", new ConstantResultHook(Integer.valueOf(0)));
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "font";
    }
}
