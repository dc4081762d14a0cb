/*
 * Reads and writes the package-name field of a geocoder-parameters object by reflection. Both
 * accessors do nothing when the field could not be bound.
 */
package app.hook;

public abstract class GeocoderParamsHolder
{
    public static final Class paramsClass = ReflectionHelper.bindStaticFieldsByName(GeocoderParamsHolder.class, "android.location.GeocoderParams");

    @FieldAlias(name = "mPackageName")
    private static FieldAccessor mPackageName;

    public static String getPackageName(Object params)
    {
        String ret = null;

        if(mPackageName != null)
        {
            // Returns null either when the field is unbound or when the object holds no name.
            ret = (String)mPackageName.get(params);
        }

        return ret;
    }

    public static void setPackageName(String packageName, Object params)
    {
        if(mPackageName != null)
            mPackageName.set(params, packageName);
    }

}
