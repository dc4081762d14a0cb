package app.hook;

public final class GameServiceHook extends BinderServiceHook {
    public GameServiceHook() {
        super(GameManagerRef.STUB);
    }

    /**
     * getGameMode is delegated. setGameMode becomes a no-op returning null, and only mode 0 is
     * reported as available.
     */
    @Override
    public final void registerMethods() {
        addMethodHook("getGameMode", new GameModeHook());
        addMethodHook("setGameMode", new ReturnValueHook(null));
        addMethodHook("getAvailableGameModes", new ReturnValueHook(new int[]{0}));
    }

    @Override
    public final void install() {
        super.install();
    }

    @Override
    public final String getServiceName() {
        return "game";
    }
}
