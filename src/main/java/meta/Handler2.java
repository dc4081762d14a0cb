/*
 * A documented runtime annotation tagged AnnotationOnlyMarker. Entry is the annotation that
 * carries it.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationOnlyMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationOnlyMarker
public @interface Handler2 {
}
