/*
 * Declares an element-less marker for type uses and type parameters; it stays at runtime for
 * reflection and appears in generated docs.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;
import meta.ThreadSafe;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ThreadSafe
@AnnotationMeta
public @interface TypeUseBoundMarker {
}
