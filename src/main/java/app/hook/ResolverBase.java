package app.hook;

import android.content.Intent;
import android.content.IntentFilter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Set;

/**
 * Matches intents against registered intent filters, in the manner of the platform's intent
 * resolver. A subclass turns each matching filter into its result (newResult), may refuse
 * duplicates (isNewResult) and orders the results (sortResults).
 */
public abstract class ResolverBase {
    public final ArrayList<IntentFilter> filters = new ArrayList<>();

    public final void addFilter(IntentFilter filter) {
        this.filters.add(filter);
    }

    public final void removeFilter(IntentFilter filter) {
        this.filters.remove(filter);
    }

    public IntentFilter[] newFilterArray(int length) {
        return new IntentFilter[length];
    }

    /**
     * False when results already hold this filter's component.
     */
    public boolean isNewResult(IntentFilter filter, ArrayList results) {
        return true;
    }

    public boolean matchesPackage(IntentFilter filter, String packageName) {
        return false;
    }

    public Object newResult(IntentFilter filter, int match, int userId) {
        return filter;
    }

    public void sortResults(ArrayList results) {
    }

    public void printFilter(PrintWriter printWriter, IntentFilter filter) {
    }

    /**
     * Matches against every registered filter.
     */
    public final ArrayList queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        ArrayList lists = new ArrayList(1);
        lists.add(this.filters.toArray(newFilterArray(this.filters.size())));
        return queryIntentFiltered(intent, resolvedType, defaultOnly, lists, userId);
    }

    /**
     * Matches against the given filter arrays. With defaultOnly, only filters with the DEFAULT
     * category count.
     */
    public final ArrayList queryIntentFiltered(Intent intent, String resolvedType, boolean defaultOnly, ArrayList filterArrays, int userId) {
        ArrayList results = new ArrayList();
        String scheme = intent.getScheme();
        Set<String> categories = intent.getCategories();
        for (Object array : filterArrays) {
            for (IntentFilter filter : (IntentFilter[]) array) {
                if (filter == null || !isNewResult(filter, results)) {
                    continue;
                }
                int match = filter.match(intent.getAction(), resolvedType, scheme, intent.getData(), categories, "ResolverBase");
                if (match >= 0 && (!defaultOnly || filter.hasCategory(Intent.CATEGORY_DEFAULT))) {
                    Object result = newResult(filter, match, userId);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
        sortResults(results);
        return results;
    }
}
