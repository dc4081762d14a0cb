package app.hook;

/**
 * The engine's log level, read where its log lines used to be.
 */
public final class LogConfig {
    public static int level;

    private LogConfig() {
    }
}
