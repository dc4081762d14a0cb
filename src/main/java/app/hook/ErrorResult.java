package app.hook;

/**
 * Result of an install: code 1 is success, negative codes are errors; msg says why.
 */
public final class ErrorResult {
    public final int code;
    public final String msg;

    public ErrorResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
