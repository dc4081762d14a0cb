/*
 * Predicate that decides whether one ResolveInfo is kept.
 */
package app.hook;

import android.content.pm.ResolveInfo;

public interface ResolveInfoFilter {
    boolean accept(ResolveInfo info);
}
