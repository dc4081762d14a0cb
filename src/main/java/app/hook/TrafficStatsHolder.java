/*
 * Binds a static accessor to the TrafficStats field sStatsService by name when this class first
 * loads.
 */
package app.hook;

import android.net.TrafficStats;

public abstract class TrafficStatsHolder {
    @FieldAlias(name = "sStatsService")
    public static StaticFieldAccessor sStatsService;

    static {
        ReflectionHelper.bindStaticFieldsByName(TrafficStatsHolder.class, TrafficStats.class.getName());
    }
}
