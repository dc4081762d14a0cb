package app.hook;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A component of a package in the space, taken from the parsed component: its class name,
 * meta-data and, filled by the subclass, its intent filters (items). packageBuilder is the state
 * of the package that holds it. items stays empty for a component without filters.
 */
public class ComponentRecord {
    public final PackageHookState packageBuilder;
    public final String className;
    public final Bundle metaData;
    public ArrayList items;
    private ComponentName componentName;

    public ComponentRecord(PackageHookState packageBuilder, Object component) {
        this.packageBuilder = packageBuilder;
        this.className = ComponentFields.getClassName(component);
        this.metaData = ComponentFields.getMetaData(component);
        this.items = new ArrayList(0);
    }

    public ComponentRecord(ComponentRecord record) {
        this.packageBuilder = record.packageBuilder;
        this.className = record.className;
        this.metaData = record.metaData;
        this.items = record.items;
        this.componentName = record.componentName;
    }

    /**
     * Null for a component without a class name.
     */
    public final ComponentName getComponentName() {
        if (this.componentName == null && this.className != null) {
            this.componentName = new ComponentName(this.packageBuilder.packageName, this.className);
        }
        return this.componentName;
    }

    public final void appendTo(StringBuilder builder) {
        ComponentName name = getComponentName();
        builder.append(name != null ? name.flattenToShortString() : this.className);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append(getClass().getSimpleName()).append('{');
        appendTo(builder);
        return builder.append('}').toString();
    }
}
