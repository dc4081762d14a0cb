/*
 * Declares an element-less marker for type uses and type parameters, carrying three further
 * meta-annotations.
 */
package app.typeuse;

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
@Nullable
@AnnotationMeta
@Optional
public @interface TypeUseParamMarker {
}
