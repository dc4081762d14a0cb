package app.hook;

import java.util.HashSet;

public abstract class HookRegistry {
    public static final HashSet hookedClasses = new HashSet(1);
    public static final HashSet hookedPackages = new HashSet(1);
    public static final HashSet hookedMethods = new HashSet(1);
}
