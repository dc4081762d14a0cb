/*
 * Documented runtime annotation for type uses and type parameters. It is itself marked with
 * AnnotationMeta, Optional and Nullable.
 */
package app.typeuse4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMeta;
import meta.Nullable;
import meta.Optional;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AnnotationMeta
@Optional
@Nullable
public @interface TypeUseAnnotation {
}
