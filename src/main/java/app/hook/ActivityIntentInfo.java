/*
 * Intent filter tied to the activity wrapper that owns it, with a debug string showing this
 * filter's identity hash, the owner's description and its first action.
 */
package app.hook;

public final class ActivityIntentInfo extends CachedIntentFilter {
    /**
     * The owning activity; toString asks it to append its own description.
     */
    public final ActivityInfoWrapper filter;

    public ActivityIntentInfo(ActivityInfoWrapper activityInfoWrapper, Object obj) {
        super(obj);
        this.filter = activityInfoWrapper;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("ActivityIntentInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(' ');
        this.filter.appendTo(sb);
        sb.append(',');
        // A filter with no actions prints nothing between the comma and the closing brace.
        if (countActions() > 0) {
            sb.append(getAction(0));
        }
        sb.append('}');
        return sb.toString();
    }
}
