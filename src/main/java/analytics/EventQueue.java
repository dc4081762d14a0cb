/*
 * Minimal queue of analytics events with bulk add, an emptiness check and peek.
 */
package analytics;

import java.util.Collection;

public interface EventQueue {
    boolean addAll(Collection events);
    boolean isEmpty();
    AnalyticsEvent peek();
}
