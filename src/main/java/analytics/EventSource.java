/*
 * Supplies a raw Collection of events. The signature does not constrain the element type.
 */
package analytics;

import java.util.Collection;

public interface EventSource {
    Collection getEvents();
}
