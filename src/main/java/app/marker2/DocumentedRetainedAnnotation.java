/*
 * Documented annotation for types, kept in class files but not visible through reflection at
 * runtime.
 */
package app.marker2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DocumentedRetainedAnnotation {
}
