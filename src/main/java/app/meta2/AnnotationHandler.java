/*
 * Empty generic interface typed by the annotation it stands for.
 */
package app.meta2;

import java.lang.annotation.Annotation;

public interface AnnotationHandler<A extends Annotation> {

}
