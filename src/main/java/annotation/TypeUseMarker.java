/*
 * Documented marker for type uses and type parameters, kept at runtime and carrying both
 * AnnotationMeta and Optional. It has no elements.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;
import meta.Optional;

@AnnotationMeta
@Optional
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker {
}
