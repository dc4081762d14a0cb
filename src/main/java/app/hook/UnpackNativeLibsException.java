package app.hook;

/**
 * Copying a package's native libraries failed.
 */
public final class UnpackNativeLibsException extends Exception {
    public UnpackNativeLibsException(String message) {
        super(message);
    }
}
