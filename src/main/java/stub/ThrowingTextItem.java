package stub;

/**
 * toString() always throws a NullPointerException.
 */
public class ThrowingTextItem extends TextBase {
    @Override
    public final String toString() {
        // Throwing null raises a NullPointerException, so every toString call fails.
        throw null;
    }
}
