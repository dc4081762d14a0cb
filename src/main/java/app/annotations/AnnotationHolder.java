/*
 * Holds a nested element-less marker that fits type declarations only and is recorded in class
 * files but not loaded at runtime.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class AnnotationHolder {

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface TypeOnlyMarker {
    }
}
