/*
 * A documented runtime annotation meta-annotated with Module, which in turn carries Component, and
 * with AnnotationOnlyDocumented.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationOnlyDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Module
@AnnotationOnlyDocumented
public @interface Scope {
}
