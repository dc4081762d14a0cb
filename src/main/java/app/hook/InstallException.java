package app.hook;

/**
 * An install step that failed: code is the legacy install result (negative), the message says why.
 */
public final class InstallException extends Exception {
    public final int code;

    public InstallException(int code, String message) {
        super(message);
        this.code = code;
    }

    // A parser failure: reported as -2, an invalid APK.
    public InstallException(Throwable cause) {
        super(String.valueOf(cause.getMessage()), cause);
        this.code = -2;
    }
}
