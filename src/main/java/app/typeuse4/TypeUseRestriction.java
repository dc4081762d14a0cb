/*
 * Documented runtime annotation for type uses and type parameters. It is itself marked with
 * AnnotationMeta, Internal and Experimental.
 */
package app.typeuse4;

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
public @interface TypeUseRestriction {
}
