package app.hook;

/**
 * Reports package events; the one instance is made on first use.
 */
public final class PackageEventReporter {
    public static final LazyValue sHolder = new LazyValue() {
        @Override
        public Object create() {
            return new PackageEventReporter();
        }
    };
}
