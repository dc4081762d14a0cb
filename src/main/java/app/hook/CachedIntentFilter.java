package app.hook;

import android.content.IntentFilter;
import android.content.pm.PackageParser;

/**
 * A copy of a parsed intent filter (PackageParser.IntentInfo) with its extra attributes, which
 * the resolvers put into their results: hasDefault is its default flag, labelRes its label
 * resource, label its non-localized label and icon its icon.
 */
public class CachedIntentFilter extends IntentFilter {
    public final boolean hasDefault;
    public final int labelRes;
    public final CharSequence label;
    public final int icon;

    public CachedIntentFilter(Object filter) {
        super((IntentFilter) filter);
        PackageParser.IntentInfo info = filter instanceof PackageParser.IntentInfo ? (PackageParser.IntentInfo) filter : null;
        this.hasDefault = info != null && info.hasDefault;
        this.labelRes = info != null ? info.labelRes : 0;
        this.label = info != null ? info.nonLocalizedLabel : null;
        this.icon = info != null ? info.icon : 0;
    }
}
