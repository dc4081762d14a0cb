package app.hook;

import android.content.IntentFilter;
import android.content.pm.PackageParser;

/**
 * A copy of a parsed intent filter (PackageParser.IntentInfo) with its extra attributes, which
 * the resolvers put into their results: autoVerify is its default flag, priority its label
 * resource, label its non-localized label and icon its icon.
 */
public class CachedIntentFilter extends IntentFilter {
    public final boolean autoVerify;
    public final int priority;
    public final CharSequence label;
    public final int icon;

    public CachedIntentFilter(Object filter) {
        super((IntentFilter) filter);
        PackageParser.IntentInfo info = filter instanceof PackageParser.IntentInfo ? (PackageParser.IntentInfo) filter : null;
        this.autoVerify = info != null && info.hasDefault;
        this.priority = info != null ? info.labelRes : 0;
        this.label = info != null ? info.nonLocalizedLabel : null;
        this.icon = info != null ? info.icon : 0;
    }
}
