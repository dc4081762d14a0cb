/*
 * A runtime annotation carrying Handler2 and AnnotationDocumented. It is paired with
 * DefaultCreator, an AnnotationHandler for it that declares no members.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta2.AnnotationDocumented;
import app.meta2.AnnotationHandler;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Handler2
@AnnotationDocumented
public @interface Entry {
    class DefaultCreator implements AnnotationHandler<Entry> {

    }
}
