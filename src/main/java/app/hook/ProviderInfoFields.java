/*
 * Reads the info and syncable fields of PackageParser$Provider through reflection. The static
 * block binds both accessors and keeps the returned class, so getProviderInfo can check an
 * object's type before reading from it.
 */
package app.hook;

public abstract class ProviderInfoFields
{
    public static final Class providerClass;
    @FieldAlias(name = "info")
    public static FieldAccessor info;
    @FieldAlias(name = "syncable")
    public static FieldAccessor syncable;

    public static Boolean isSyncable(Object providerInfo)
    {
        // If the syncable accessor is unbound, the result is false.
        if (syncable != null)
            return ((Boolean) syncable.get(providerInfo)).booleanValue();
        else
            return false;
    }

    public static Object getProviderInfo(Object provider)
    {
        // Returns null when the class or the info accessor is missing, or when the object is not
        // an instance of that class.
        if (providerClass != null && providerClass.isInstance(provider))
        {
            if (info != null)
                return info.get(provider);
            else
                return null;
        }
        else
        {
            return null;
        }
    }

    static
    {
        providerClass = ReflectionHelper.bindStaticFieldsByName(ProviderInfoFields.class, "android.content.pm.PackageParser$Provider");
    }
}
