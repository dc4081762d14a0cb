/*
 * A documented, runtime-retained empty annotation that is meta-annotated with Component and
 * AnnotationDocumented.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Component
@AnnotationDocumented
public @interface Binding {
}
