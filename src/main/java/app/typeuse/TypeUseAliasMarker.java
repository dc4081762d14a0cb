/*
 * Declares an element-less marker for type uses and type parameters.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;
import meta.Experimental;
import meta.Internal;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AnnotationMeta
@Internal
@Experimental
public @interface TypeUseAliasMarker {
}
