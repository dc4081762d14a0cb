package app.hook;

import android.location.LocationRequest;

/**
 * Hidden fields of LocationRequest, bound by name when the class loads.
 */
public abstract class LocationRequestFields {
    @FieldAlias(name = "mProvider")
    public static FieldAccessor provider;
    @FieldAlias(name = "mWorkSource")
    public static FieldAccessor workSource;

    static {
        ReflectionHelper.bindStaticFields(LocationRequestFields.class, LocationRequest.class);
    }
}
