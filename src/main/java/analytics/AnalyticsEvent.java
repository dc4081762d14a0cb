/*
 * Contract for a serializable analytics event that reports its name, its category and a JSON form.
 */
package analytics;

import java.io.Serializable;

import org.json.JSONObject;

public interface AnalyticsEvent extends Serializable {
    JSONObject convertToJSONObject();

    String getEventName();

    LogCategory getLogCategory();
}
