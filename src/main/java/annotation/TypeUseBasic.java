/*
 * Documented marker for type uses and type parameters, kept at runtime and carrying
 * AnnotationMeta. It declares no elements, so its presence alone carries the meaning.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;

@AnnotationMeta
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseBasic {
}
