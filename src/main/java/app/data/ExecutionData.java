/*
 * Stateless class whose toString always prints a null name and zero id.
 */
package app.data;

public final class ExecutionData {
    @Override
    public final String toString() {
        return String.format("ExecutionData[name=%s, id=%016x]", (String) null, 0L);
    }
}
