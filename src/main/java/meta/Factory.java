/*
 * A runtime annotation tagged AnnotationOnlyMarker and applied to Plugin and Provides.
 * DefaultFactory is an AnnotationHandler for it with no body.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationHandler;
import app.meta2.AnnotationOnlyMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationOnlyMarker
public @interface Factory {
    class DefaultFactory implements AnnotationHandler<Factory> {

    }
}
