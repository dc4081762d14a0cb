package app.hook;

/**
 * Created once when JsonUtils loads; it holds no state.
 */
public final class JsonHelper {
}
