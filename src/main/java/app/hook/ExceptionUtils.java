package app.hook;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
