/*
 * Binds reflective accessors for ActivityThread's provider record and offers getters for its
 * holder and name that return null when an accessor is unbound.
 */
package app.hook;

public abstract class ProviderRecordFields
{
    @FieldAlias(name = "mHolder")
    private static FieldAccessor holder;
    @FieldAlias(name = "mProvider")
    public static FieldAccessor provider;
    @FieldAlias(name = "mName")
    private static FieldAccessor name;

    static
    {
        // First binds against ProviderClientRecord. Only when that returns null does it bind
        // against ProviderRecord, so either class name is enough on a given platform.
        Class providerRecordClass = ReflectionHelper.bindStaticFieldsByName(
                ProviderRecordFields.class,
                "android.app.ActivityThread$ProviderClientRecord"
        );
        if (providerRecordClass == null)
        {
            ReflectionHelper.bindStaticFieldsByName(
                    ProviderRecordFields.class,
                    "android.app.ActivityThread$ProviderRecord"
            );
        }
    }

    /**
     * Reads the mHolder field, not mProvider.
     */
    public static Object getProvider(Object providerRecord)
    {
        if (holder != null)
            return holder.get(providerRecord);
        else
            return null;
    }

    public static String getProviderName(Object providerRecord)
    {
        if (name != null)
            return (String) name.get(providerRecord);
        else
            return null;
    }
}
