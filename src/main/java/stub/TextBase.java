package stub;

/** Base class of the text items. */
public class TextBase {
}
