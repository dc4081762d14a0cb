/*
 * Sorts ResolveInfo entries by the label AppResourceLoader resolves, using the activity class name
 * when no label resolves, and compares them with a locale-aware Collator.
 */
package app.hook;

import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;

public final class LabelComparator implements Comparator<ResolveInfo> {

    public final int flags;
    public final Collator collator;
    public final AppResourceLoader labelResolver;

    public LabelComparator(int flags, AppResourceLoader labelResolver) {
        this.collator = Collator.getInstance();
        this.flags = flags;
        this.labelResolver = labelResolver;
        // Strength 0 is Collator.PRIMARY, so case and accent differences are ignored, and "Mail"
        // and "mail" compare as equal.
        this.collator.setStrength(0);
    }

    @Override
    public final int compare(ResolveInfo a, ResolveInfo b) {
        CharSequence sa = this.labelResolver.getResolveLabel(this.flags, a);
        if (sa == null) {
            sa = a.activityInfo.name;
        }
        CharSequence sb = this.labelResolver.getResolveLabel(this.flags, b);
        if (sb == null) {
            sb = b.activityInfo.name;
        }
        return this.collator.compare(sa.toString(), sb.toString());
    }
}
