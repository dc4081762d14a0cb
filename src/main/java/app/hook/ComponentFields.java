package app.hook;

import android.os.Bundle;

import java.util.List;

/**
 * Fields of a parsed component (PackageParser.Component): its intent filters, class name and
 * meta-data. Each getter gives null when its field is not bound.
 */
public abstract class ComponentFields {
    @FieldAlias(name = "intents")
    public static FieldAccessor intents;
    @FieldAlias(name = "className")
    public static FieldAccessor className;
    @FieldAlias(name = "metaData")
    public static FieldAccessor metaData;

    static {
        ReflectionHelper.bindStaticFieldsByName(ComponentFields.class, "android.content.pm.PackageParser$Component");
    }

    public static List getIntents(Object component) {
        return intents != null ? (List) intents.get(component) : null;
    }

    public static String getClassName(Object component) {
        return className != null ? (String) className.get(component) : null;
    }

    public static Bundle getMetaData(Object component) {
        return metaData != null ? (Bundle) metaData.get(component) : null;
    }
}
