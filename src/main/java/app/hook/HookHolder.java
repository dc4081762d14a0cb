package app.hook;

public final class HookHolder {
    public static final SessionFactory INSTANCE = new SessionFactory();
    public IUriGrantService service;
}
