/*
 * Memberless class implementing both DataMarker and DataTag, adding nothing itself.
 */
package app.data;

public class ExecutionRecord implements DataMarker, DataTag {
}
