/*
 * Specializes ResolverBase for IntentFilter entries. It supplies the typed array the resolver
 * fills, while the result-building and package-matching callbacks throw ClassCastException
 * whenever they are called.
 */
package app.hook;

import android.content.IntentFilter;

import java.util.ArrayList;

public final class IntentFilterHook extends ResolverBase
{
    @Override
    public final IntentFilter[] newFilterArray(int size)
    {
        // The array's element type is ActionIntentFilter, so storing a plain IntentFilter in it
        // throws ArrayStoreException.
        return new ActionIntentFilter[size];
    }

    @Override
    public final Object newResult(IntentFilter filter, int action, int mimeType)
    {
        // Throws on every call, so any ResolverBase path that reaches this override ends with
        // ClassCastException.
        throw new ClassCastException();
    }

    @Override
    public final boolean isNewResult(IntentFilter filter, ArrayList arrayList)
    {
        throw new ClassCastException();
    }

    @Override
    public final boolean matchesPackage(IntentFilter filter, String array)
    {
        throw new ClassCastException();
    }
}
