/*
 * A runtime annotation without elements that carries Factory, as Plugin does, plus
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
public @interface Provides {
}
