/*
 * Checked exception that carries an integer error code. The two-argument constructor takes an
 * explicit code and message, while wrapping another throwable sets DEFAULT_CODE (-110).
 */
package app.hook;

public final class HookException extends Exception
{

    public final int errorCode;

    public static final int DEFAULT_CODE = 
        -110;

    public HookException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public HookException(Throwable originalException) 
    {
        super(originalException);
        this.errorCode = DEFAULT_CODE;
    }
}
