package app.hook;

/**
 * Made once when JsonUtils loads; it holds nothing.
 */
public final class JsonHelper {
}
