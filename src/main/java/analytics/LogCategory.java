/*
 * The two categories an analytics event can be logged under: performance or method usage.
 */
package analytics;

public enum LogCategory {
    PERFORMANCE,
    METHOD_USAGE
}
