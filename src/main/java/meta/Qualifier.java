/*
 * A documented runtime annotation with no elements, meta-annotated with Component and with
 * AnnotationOnlyDocumented rather than AnnotationDocumented.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationOnlyDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Component
@AnnotationOnlyDocumented
public @interface Qualifier {
}
