package app.hook;

public final class AccountManagerProvider extends LazyValue {
    @Override
    public final Object create() {
        return new AccountManagerWrapper();
    }
}
