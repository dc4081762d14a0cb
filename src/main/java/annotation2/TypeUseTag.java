/*
 * Declares an element-free marker that is kept at runtime and can be placed on any type use or
 * type parameter.
 */
package annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;
import meta.Optional;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AnnotationMeta
@Optional
public @interface TypeUseTag {
}
