/*
 * A documented runtime annotation with no elements, meta-annotated with Factory and
 * AnnotationDocumented.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Factory
@AnnotationDocumented
public @interface Plugin {
}
