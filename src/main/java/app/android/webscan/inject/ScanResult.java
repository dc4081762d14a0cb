package app.android.webscan.inject;

public abstract class ScanResult
{
    public static final class Failure
        extends ScanResult
    {
    }

    public static final class Pending
        extends ScanResult
    {
    }

    public static final class Success
        extends ScanResult
    {
    }
}
