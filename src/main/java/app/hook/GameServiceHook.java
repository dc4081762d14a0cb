/*
 * Stubs the "game" service. It registers replacements for three methods: getGameMode gets a
 * default hook, and setGameMode and getAvailableGameModes get constant-result hooks holding null
 * and the one-element array {0}. execute only calls the base class.
 */
package app.hook;

public final class GameServiceHook extends BaseServiceStub {
    public GameServiceHook() {
        super(GameManagerRef.STUB);
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getGameMode", new DefaultHook());
        replaceMethod("setGameMode", new ConstantResultHook(null));
        replaceMethod("getAvailableGameModes", new ConstantResultHook(new int[]{0}));
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "game";
    }
}
