/*
 * Mutable usage tallies (count, total time, errors and last time) for one fixed uid.
 */
package app.hook;

public final class UsageCounters {
    public int count;
    public long totalTime;
    public int errors;
    public long lastTime;
    public final int uid;

    public UsageCounters(int uid) {
        this.uid = uid;
    }
}
