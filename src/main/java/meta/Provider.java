/*
 * A documented runtime annotation with no elements, meta-annotated with Annotated and
 * AnnotationDocumented.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Annotated
@AnnotationDocumented
public @interface Provider {
}
