/*
 * Serializable pair of an event name and a log category.
 */
package analytics;

import java.io.Serializable;

public class EventRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String eventName;
    private LogCategory logCategory;

    public EventRecord(String eventName, LogCategory logCategory) {
        this.eventName = eventName;
        this.logCategory = logCategory;
    }

    public String getEventName() {
        return eventName;
    }

    public LogCategory getLogCategory() {
        return logCategory;
    }

    /**
     * Replaces the stored name with its upper-cased form using the default locale, so later
     * getEventName calls see the change, and returns it. A null name throws NullPointerException.
     */
    public String upperCaseEventName() {
        eventName = eventName.toUpperCase();
        return eventName;
    }
}
